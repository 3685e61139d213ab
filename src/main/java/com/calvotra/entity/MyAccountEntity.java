/*
 * Declares an empty class that has no fields or methods.
 */
package com.calvotra.entity;

public class MyAccountEntity {
}
