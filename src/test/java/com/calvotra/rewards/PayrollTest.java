/*
 * Tests the payroll screens with a logged-in session. The year list shows year headers with month
 * rows beneath them and pins the current header as it scrolls. A month opens its staff list and
 * bottom actions, and salary verification reveals the staff view on tap. Enterprise salary months
 * lead to staff details. The home tab host reaches payroll, awards and recommend. Rows are read
 * after `Rewards.layout`, which sizes a view to 720 by 1200 so its children exist.
 */
package com.calvotra.rewards;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calvotra.AppTestRunner;
import com.calvotra.R;
import com.calvotra.activity.HomeActivity;
import com.calvotra.activity.RecommendCustomerActivity;
import com.calvotra.activity.RevenueAwardActivity;
import com.calvotra.base.BaseApplication;
import com.calvotra.activity.AddPayrollActivity;
import com.calvotra.activity.AddPayrollFromLibActivity;
import com.calvotra.activity.EnterpriseSalaryActivity;
import com.calvotra.activity.PayrollActivity;
import com.calvotra.activity.PayrollMonthActivity;
import com.calvotra.activity.SalaryVerifyActivity;
import com.calvotra.activity.StaffSalaryDetailsActivity;
import com.calvotra.widget.pinnedheader.PinnedHeaderItemDecoration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class PayrollTest {

    @Before
    public void setUp() throws Exception {
        Rewards.setUp(true);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void yearsMonthsStaffAndSalaryVerify() {
        PayrollActivity payroll = Rewards.start(PayrollActivity.class, null).get();
        RecyclerView years = payroll.findViewById(R.id.recycle_view);
        Rewards.layout(years);
        // Child 0 is the 2016 year header and child 1 its first month row.
        assertEquals("2016年", text(years.getChildAt(0), R.id.title_tv));
        assertEquals("1月工资表", text(years.getChildAt(1), R.id.month_tv));
        years.scrollBy(0, 400);
        // Drawing after the scroll runs the item decoration, which updates the pinned header it
        // tracks.
        years.draw(new Canvas(Bitmap.createBitmap(720, 1200, Bitmap.Config.ARGB_8888)));
        PinnedHeaderItemDecoration pinned = (PinnedHeaderItemDecoration) years.getItemDecorationAt(0);
        // After a 400-pixel scroll the pinned header is still the one at adapter position 0.
        assertEquals(0, pinned.getPinnedHeaderPosition());
        Rewards.click(years.getChildAt(1));

        PayrollMonthActivity month = Rewards.next(payroll, PayrollMonthActivity.class);
        // The month's staff list holds 15 rows.
        assertEquals(15, ((ListView) month.findViewById(R.id.listview)).getAdapter().getCount());
        Rewards.click(month.findViewById(R.id.payroll_bottom_add_staff_ll));
        // Each `Rewards.next` consumes the intent it checks, so the following tap's intent is read
        // cleanly.
        Rewards.next(month, AddPayrollActivity.class);
        Rewards.click(month.findViewById(R.id.payroll_bottom_add_from_lib_ll));
        Rewards.next(month, AddPayrollFromLibActivity.class);
        Rewards.click(month.findViewById(R.id.right_tv));

        SalaryVerifyActivity verify = Rewards.next(month, SalaryVerifyActivity.class);
        View staff = verify.findViewById(R.id.multiple_status_view);
        // The staff view stays hidden until payroll_ll is tapped.
        assertEquals(View.GONE, staff.getVisibility());
        Rewards.click(verify.findViewById(R.id.payroll_ll));
        assertEquals(View.VISIBLE, staff.getVisibility());
    }

    @Test
    public void enterpriseSalaryToStaffDetails() {
        EnterpriseSalaryActivity salary = Rewards.start(EnterpriseSalaryActivity.class, null).get();
        ListView months = salary.findViewById(R.id.listview);
        Rewards.layout(months);
        // The first month row shows the 2016-07 salary month.
        assertEquals("薪资月份：2016-07", text(months.getChildAt(0), R.id.month_tv));
        Rewards.click(months.getChildAt(0).findViewById(R.id.examine_detail_btn));
        StaffSalaryDetailsActivity details = Rewards.next(salary, StaffSalaryDetailsActivity.class);
        ListView staff = details.findViewById(R.id.listview);
        Rewards.layout(staff);
        // Child 1 of the staff list is the second employee.
        assertEquals("员工乙-助理", text(staff.getChildAt(1), R.id.staff_tv));
    }

    @Test
    public void javaTabHostOpensPayrollAwardsAndRecommend() {
        // Set before home starts so the entries open their screens; cleared at the end of the
        // test.
        BaseApplication.setIsLogined(true);
        HomeActivity home = Rewards.start(HomeActivity.class, null).get();
        // Each pair is a home tab followed by an entry on that tab; `screens` holds the activity
        // each entry must start, in the same order.
        int[][] entries = {{R.id.service_ll, R.id.mSalaryStatementLL}, {R.id.my_account_ll, R.id.mCompanySalary},
                {R.id.my_home_ll, R.id.shuishoujiangli_rl}, {R.id.my_home_ll, R.id.recommend_rl}};
        Class<?>[] screens = {PayrollActivity.class, PayrollActivity.class, RevenueAwardActivity.class, RecommendCustomerActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // `Rewards.click` idles the looper after the tab tap, so the tab's views are in place
            // and the next tap is let through.
            Rewards.click(home.findViewById(entries[i][0]));
            Rewards.click(home.findViewById(entries[i][1]));
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        BaseApplication.setIsLogined(false);
    }
}
