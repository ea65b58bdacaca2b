/*
 * Robolectric tests for the shop screen in MainActivity, which is reached by posting the "shop"
 * string on the default EventBus. The screen has two lists: list1 holds 10 categories and list2
 * the products of the selected one. The selected category's type view has a white background and
 * the others #F1F1F1. The tests check that picking a category replaces the products, that tapping
 * a product opens ProductInfoActivity with a discounted price matching the row, and that
 * pull-to-refresh returns to the first category and its first page of 20.
 */
package com.dravitro.alworld.fragment;

import static com.dravitro.alworld.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dravitro.alworld.MainActivity;
import com.dravitro.alworld.R;
import com.dravitro.alworld.TestSupport;
import com.dravitro.alworld.activity.shop.ProductInfoActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopFragmentTest {

    private MainActivity main;
    private View root;

    @Before
    public void setUp() throws Exception {
        TestSupport.startStubServer();
        main = Robolectric.setupActivity(MainActivity.class);
        EventBus.getDefault().post("shop"); // what the home tabs post to open the shop
        // Several fragments can be attached to the activity, and only a visible ShopFragment is
        // taken. If the event did not show the shop, root stays null and every list lookup fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopFragment && f.isVisible()) {
                root = f.getView();
            }
        }
    }

    private RecyclerView list(int id) {
        return root.findViewById(id);
    }

    /** Text of view `id` in every laid-out row of `list`. */
    private static String texts(RecyclerView list, int id) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each text is followed by '|', so two rows named A and B give "A|B|". Only laid-out
            // children are read, not every adapter item.
            sb.append(((TextView) list.getChildAt(i).findViewById(id)).getText()).append('|');
        }
        return sb.toString();
    }

    private static int background(RecyclerView types, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
        // pass positions on screen. The cast requires the type view's background to be a
        // ColorDrawable.
        View type = types.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.type);
        return ((ColorDrawable) type.getBackground()).getColor();
    }

    @Test
    public void categoriesFilterTheProductsAndATapOpensTheProduct() throws Exception {
        RecyclerView types = list(R.id.list1), products = list(R.id.list2);
        // The adapter can still be null when the fragment first shows, so it is checked before the
        // child count.
        waitUntil(() -> products.getAdapter() != null && products.getChildCount() > 0);
        assertEquals(10, types.getAdapter().getItemCount());
        assertEquals(20, products.getAdapter().getItemCount()); // 推荐 asks for 体育用品, first page of 20
        assertEquals(Color.WHITE, background(types, 0));

        types.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout).performClick(); // 羽毛球
        // Waiting on both the adapter count and the laid-out children makes sure all three rows
        // are bound before their text is read.
        waitUntil(() -> products.getAdapter().getItemCount() == 3 && products.getChildCount() == 3);
        String names = texts(products, R.id.fg_home_items_name);
        // The joined names serve as the failure message, so a failing run shows what the list
        // actually held.
        assertTrue(names, names.contains("羽毛球拍") && names.contains("羽毛球鞋"));
        assertEquals(Color.WHITE, background(types, 1));
        assertEquals(Color.parseColor("#F1F1F1"), background(types, 0));

        RecyclerView.ViewHolder first = products.findViewHolderForAdapterPosition(0);
        String price = ((TextView) first.itemView.findViewById(R.id.fg_home_items_price)).getText().toString();
        // The click goes to the items_layout view inside the row, not to the row itself.
        first.itemView.findViewById(R.id.items_layout).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductInfoActivity.class.getName(), next.getComponent().getClassName());
        // Products opened from the shop list are expected to carry an empty type extra.
        assertEquals("", next.getStringExtra("type"));
        ProductInfoActivity info = Robolectric.buildActivity(ProductInfoActivity.class, next).setup().get();
        // The product screen fills in asynchronously. The view with id layout becoming visible is
        // what marks the load as done.
        waitUntil(() -> info.findViewById(R.id.layout).getVisibility() == View.VISIBLE);
        // The list shows "¥ " and then the amount, while the detail screen shows 优惠价 and then the
        // same amount. For example, "¥ 99" must appear as "优惠价99".
        assertEquals(price.replace("¥ ", "优惠价"), ((TextView) info.findViewById(R.id.xianjia)).getText().toString());
    }

    @Test
    public void pullToRefreshGoesBackToTheFirstCategory() throws Exception {
        RecyclerView types = list(R.id.list1), products = list(R.id.list2);
        waitUntil(() -> products.getAdapter() != null && products.getChildCount() > 0);
        types.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.layout).performClick(); // 运动手表
        // 运动手表 is expected to hold two products.
        waitUntil(() -> products.getAdapter().getItemCount() == 2);

        ((SmartRefreshLayout) root.findViewById(R.id.refreshLayout)).autoRefresh();
        // The refresh must both reload the first category's page of 20 and rebind row 0; otherwise
        // background would get a null holder.
        waitUntil(() -> products.getAdapter().getItemCount() == 20 && types.findViewHolderForAdapterPosition(0) != null);
        assertEquals(Color.WHITE, background(types, 0));
        // The category chosen before the refresh must lose its white background.
        assertEquals(Color.parseColor("#F1F1F1"), background(types, 4));
    }
}
