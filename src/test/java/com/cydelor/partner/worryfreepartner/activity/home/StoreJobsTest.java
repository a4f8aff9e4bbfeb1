/*
 * Drives the store tab end to end under Robolectric, checking each screen against the rows held in
 * `server.db`. Each test logs in, builds the real activities, waits with `waitFor` until replies
 * fill the adapters, then compares what the views hold with what `db.where` or `db.table` returns.
 * `names` and `serverNames` turn adapter items and server rows into plain name lists so the two
 * can be compared with `equals`, order included. Navigation is checked by reading the `Intent` the
 * shadow activity recorded and building the next activity from that same intent. `openStore`,
 * `pullUp`, `names`, `serverNames` and `showsText` are not private and are open to other test
 * classes in the package.
 */
package com.cydelor.partner.worryfreepartner.activity.home;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cydelor.partner.worryfreepartner.AppTest;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.WebActivity;
import com.cydelor.partner.worryfreepartner.activity.WebShopJobsTest;
import com.cydelor.partner.worryfreepartner.activity.mine.PrivacyActivity;
import com.cydelor.partner.worryfreepartner.activity.mine.SettingsJobsTest;
import com.cydelor.partner.worryfreepartner.fragment.HomeFragment;
import com.google.gson.JsonObject;
import com.personal.baseutils.Api;
import com.personal.baseutils.model.CategoryInfo;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.model.UserInfos;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store tab, its categories, product search and the sorted, paged product list. */
public class StoreJobsTest extends AppTest {

    /** Logs in, starts the main screen and taps the store tab. */
    public static HomeFragment openStore(String mobile) {
        logIn(mobile);
        // `setup()` takes the activity through create, start and resume, so its views exist before
        // the tab is tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.shop_ll).performClick();
        // Draining the main looper runs the fragment transaction the tap posted, so the store
        // fragment is attached and visible before the search below.
        shadowOf(Looper.getMainLooper()).idle();
        // The manager may hold several fragments; only a visible `HomeFragment` counts as the
        // store tab.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment && f.isVisible()) return (HomeFragment) f;
        }
        // Failing with a message here gives a clearer failure than a null fragment further on.
        throw new AssertionError("the store tab shows no HomeFragment");
    }

    /** A user's pull up at the end of the content (scrolls to the end first, as a user does). */
    public static void pullUp(ViewGroup frame) {
        // Only direct children of the frame are scrolled; a scroll view or list nested deeper is
        // left where it is.
        for (int i = 0; i < frame.getChildCount(); i++) {
            View v = frame.getChildAt(i);
            if (v instanceof ScrollView) ((ScrollView) v).fullScroll(View.FOCUS_DOWN);
            // The last position is `getCount() - 1`; on an empty list this asks for position -1.
            if (v instanceof AbsListView) ((AbsListView) v).setSelection(((AbsListView) v).getCount() - 1);
        }
        // 50 ms on the looper clock lets the posted scroll and layout settle before the gesture
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // All four events share this down time; `SystemClock` here reads Robolectric's clock, so
        // it moves only when the looper is idled.
        long t = SystemClock.uptimeMillis();
        // The drag runs at x = 10 from y = 400 to 350 to 150 over 30 ms, 250 px upward in all,
        // then lifts at 150.
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 350, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 150, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 150, 0));
    }

    static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        // Each item is cast to `ProductInfo`, so the helper only suits product adapters. Names
        // keep adapter order, so a comparison with `equals` checks the order too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(((ProductInfo) list.getAdapter().getItem(i)).productName);
        return out;
    }

    static List<String> serverNames(List<Map<String, Object>> rows) {
        List<String> out = new ArrayList<>();
        // `String.valueOf` turns a row with no `productName` into the text "null" rather than
        // throwing.
        for (Map<String, Object> m : rows) out.add(String.valueOf(m.get("productName")));
        return out;
    }

    static boolean showsText(View v, String text) {
        // A hidden view hides its whole subtree, so text under a `GONE` or `INVISIBLE` parent
        // never counts.
        if (v.getVisibility() != View.VISIBLE) return false;
        // The match is on the whole text, not a substring.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        // The search is depth-first and stops at the first match.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (showsText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static ProductListActivity productList(String keyWord) {
        // Opens the list in search mode; an empty keyword is used by the sort test to list every
        // product.
        Intent intent = new Intent().putExtra("type", "search").putExtra("keyWord", keyWord);
        return Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
    }

    @Test
    public void theStoreHomeShowsTheBannerCategoriesAndSelectedProducts() {
        HomeFragment store = openStore("13800000000");
        View page = store.getView();
        ListView selected = (ListView) page.findViewById(R.id.m_remind_lv);
        GridView categories = (GridView) page.findViewById(R.id.m_product_categories);
        // The match is a substring test on the `labelIds` text, so any id containing these digits
        // also matches.
        List<Map<String, Object>> label303 = server.db.where("products", m -> String.valueOf(m.get("labelIds")).contains("303"));
        // First-level categories are the rows whose `parentId` is "0".
        int firstLevel = server.db.where("categories", m -> "0".equals(m.get("parentId"))).size();
        ViewPager pager = null;
        ViewGroup bannerView = (ViewGroup) page.findViewById(R.id.convenientBanner);
        // If the banner holds more than one `ViewPager`, the last one found is used.
        for (int i = 0; i < bannerView.getChildCount(); i++) {
            if (bannerView.getChildAt(i) instanceof ViewPager) pager = (ViewPager) bannerView.getChildAt(i);
        }
        // Copied into a final local so the lambda below can read it.
        ViewPager banner = pager;
        // products, categories and the banner's ads come in separate replies
        waitFor(() -> selected.getAdapter().getCount() == Math.min(10, label303.size())
                && categories.getAdapter() != null && categories.getAdapter().getCount() == firstLevel
                && banner.getAdapter() != null);
        // The app's rows must match the first server rows in server order.
        assertEquals(serverNames(label303).subList(0, selected.getAdapter().getCount()), names(selected));
        assertEquals("母婴用品", ((CategoryInfo) categories.getAdapter().getItem(0)).categoryName);

        // The banner's page count must equal the `ads` rows whose `adsId` is "6".
        int ads = server.db.where("ads", m -> "6".equals(m.get("adsId"))).size();
        assertEquals(ads, banner.getAdapter().getCount());

        // fewer than a page of selected products: a pull up says there are no more
        pullUp((ViewGroup) page.findViewById(R.id.refresh_ptr));
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void turningThePricePrivacyOffHidesTheSettlementPricesOnTheStoreHome() {
        HomeFragment store = openStore("13900000000");
        ListView selected = (ListView) store.getView().findViewById(R.id.m_remind_lv);
        waitFor(() -> selected.getAdapter().getCount() > 0);
        // Passing a null `convertView` inflates a fresh row, so it reflects the current privacy
        // state rather than a recycled view.
        assertEquals(View.VISIBLE, selected.getAdapter().getView(0, null, selected).findViewById(R.id.m_goods_request).getVisibility());

        // The privacy screen is opened while the store fragment is still alive, so the switch must
        // reach a list that is already showing.
        PrivacyActivity privacy = SettingsJobsTest.openPrivacy();
        CompoundButton prices = (CompoundButton) privacy.findViewById(R.id.m_check_goods_btn);
        // Precondition: settlement prices start out shown.
        assertTrue(prices.isChecked());
        prices.setChecked(false);
        // Each poll rebuilds row 0 until the settlement view turns `GONE`.
        waitFor(() -> selected.getAdapter().getView(0, null, selected).findViewById(R.id.m_goods_request).getVisibility() == View.GONE);

        prices.setChecked(true);
        waitFor(() -> selected.getAdapter().getView(0, null, selected).findViewById(R.id.m_goods_request).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aCategoryOpensItsSubcategoriesAndTheirProducts() {
        HomeFragment store = openStore("13800000000");
        GridView categories = (GridView) store.getView().findViewById(R.id.m_product_categories);
        waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getCount() > 1);
        // Taps the second category; the assertions below expect its id to be "11".
        categories.performItemClick(null, 1, 1);
        Intent open = shadowOf(store.getActivity()).getNextStartedActivity();
        assertEquals(SubdivisionActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("11", open.getStringExtra("categoryId"));

        SubdivisionActivity sub = Robolectric.buildActivity(SubdivisionActivity.class, open).setup().get();
        ListView types = (ListView) sub.findViewById(R.id.m_type_lv);
        GridView children = (GridView) sub.findViewById(R.id.m_sub_type_gv);
        List<Map<String, Object>> of11 = server.db.where("categories", m -> "11".equals(m.get("parentId")));
        int firstLevel = server.db.where("categories", m -> "0".equals(m.get("parentId"))).size();
        // The left list holds every first-level category; the right grid holds only the children
        // of category 11.
        waitFor(() -> types.getAdapter().getCount() == firstLevel && children.getAdapter().getCount() == of11.size());
        assertEquals(of11.get(0).get("categoryName"), ((CategoryInfo) children.getAdapter().getItem(0)).categoryName);

        // another first-level row shows its own children
        types.performItemClick(null, 0, 0);
        List<Map<String, Object>> of10 = server.db.where("categories", m -> "10".equals(m.get("parentId")));
        // Checking the first child's id, and not only the count, stops the wait from passing on
        // the old grid when both parents have as many children.
        waitFor(() -> children.getAdapter().getCount() == of10.size()
                && of10.get(0).get("categoryId").equals(((CategoryInfo) children.getAdapter().getItem(0)).categoryId));
        children.performItemClick(null, 0, 0);
        Intent list = shadowOf(sub).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("subdivision", list.getStringExtra("type"));
        assertEquals(of10.get(0).get("categoryId"), list.getStringExtra("categoryId"));

        ProductListActivity products = Robolectric.buildActivity(ProductListActivity.class, list).setup().get();
        // The product list reuses the id `m_type_lv` for its rows.
        ListView rows = (ListView) products.findViewById(R.id.m_type_lv);
        List<Map<String, Object>> inCategory = server.db.where("products", m -> of10.get(0).get("categoryId").equals(m.get("categoryId")));
        // Here the wait is for every product in the category, not a page of 10.
        waitFor(() -> rows.getAdapter().getCount() == inCategory.size());
        assertEquals(serverNames(inCategory), names(rows));
    }

    @Test
    public void aSearchKeepsItsWordInTheHistoryAndHotWordsSearchToo() {
        HomeFragment store = openStore("13900000000");
        // The search bar opens `SearchActivity` instead of searching in place.
        store.getView().findViewById(R.id.m_search_ll).performClick();
        Intent open = shadowOf(store.getActivity()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), open.getComponent().getClassName());

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
        GridView hot = (GridView) search.findViewById(R.id.search_hot);
        // The hot-word grid shows the whole `hotWords` table.
        waitFor(() -> hot.getAdapter().getCount() == server.db.table("hotWords").size());
        ((EditText) search.findViewById(R.id.m_search_et)).setText("纸尿裤");
        // `m_message_iv` is the button that runs the search.
        search.findViewById(R.id.m_message_iv).performClick();
        Intent list = shadowOf(search).getNextStartedActivity();
        // The search screen closes itself after handing the keyword to the list.
        assertTrue(search.isFinishing());
        assertEquals(ProductListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("search", list.getStringExtra("type"));
        assertEquals("纸尿裤", list.getStringExtra("keyWord"));

        ProductListActivity products = Robolectric.buildActivity(ProductListActivity.class, list).setup().get();
        ListView rows = (ListView) products.findViewById(R.id.m_type_lv);
        // The seeded data has exactly one product matching this keyword.
        waitFor(() -> rows.getAdapter().getCount() == 1);
        assertEquals("超薄透气纸尿裤L码", names(rows).get(0));
        assertEquals("纸尿裤", ((TextView) products.findViewById(R.id.m_search_tv)).getText().toString());

        // the next search screen lists the word in the history; a tap searches it again
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        GridView history = (GridView) again.findViewById(R.id.search_history);
        waitFor(() -> history.getAdapter().getCount() > 0);
        history.performItemClick(null, 0, 0);
        assertEquals("纸尿裤", shadowOf(again).getNextStartedActivity().getStringExtra("keyWord"));

        SearchActivity third = Robolectric.buildActivity(SearchActivity.class).setup().get();
        GridView hotWords = (GridView) third.findViewById(R.id.search_hot);
        waitFor(() -> hotWords.getAdapter().getCount() > 0);
        // The first hot word in the grid must be the first row of the `hotWords` table.
        hotWords.performItemClick(null, 0, 0);
        assertEquals(server.db.table("hotWords").get(0).get("keyWord"),
                shadowOf(third).getNextStartedActivity().getStringExtra("keyWord"));

        // the keyboard's search key searches as well
        SearchActivity fourth = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText box = (EditText) fourth.findViewById(R.id.m_search_et);
        box.setText("奶瓶");
        // Calling `onEditorAction` with `IME_ACTION_SEARCH` stands for pressing the keyboard's
        // search key.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("奶瓶", shadowOf(fourth).getNextStartedActivity().getStringExtra("keyWord"));
    }

    @Test
    public void anEmptySearchAsksForAWord() {
        logIn("13800000000");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.findViewById(R.id.m_message_iv).performClick();
        // With an empty box the search shows a prompt toast, and the assertion below checks that
        // no activity was started.
        assertEquals("请输入搜索内容!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void theProductListSortsFourWaysAndOpensAProduct() throws Exception {
        UserInfos user = logIn("13800000000");
        // An empty keyword brings back every product, one page at a time.
        ProductListActivity products = productList("");
        ListView rows = (ListView) products.findViewById(R.id.m_type_lv);
        GridView sorts = (GridView) products.findViewById(R.id.m_sub_type_gv);
        // A copy keeps the sorts below from reordering the table's own list.
        List<Map<String, Object>> all = new ArrayList<>(server.db.table("products"));
        int shown = Math.min(10, all.size());
        waitFor(() -> rows.getAdapter().getCount() == shown);
        // Four sort tabs; tab 0 is the order the list opens with.
        assertEquals(4, sorts.getAdapter().getCount());

        // 销量 most sold first, 价格 cheapest first, 新品 newest first
        sortBy(sorts, 1, rows, sorted(all, Comparator.comparingDouble(m -> -number(m.get("sales")))));
        sortBy(sorts, 2, rows, sorted(all, Comparator.comparingDouble(m -> number(m.get("minPricePartner")))));
        // `timeCreate` is compared as text in reverse; text in the "yyyy-MM-dd HH:mm:ss" form
        // sorts in time order, so this is newest first.
        List<Map<String, Object>> newest = sorted(all, Comparator.comparing(m -> String.valueOf(m.get("timeCreate")), Comparator.reverseOrder()));
        sortBy(sorts, 3, rows, newest);

        // a row opens the product's page with the product and the login
        rows.performItemClick(null, 0, 0);
        Intent detail = shadowOf(products).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), detail.getComponent().getClassName());
        String url = detail.getStringExtra("url");
        assertTrue(url.startsWith(Api.BASE_URL + "h5/goods_details.html?data="));
        JsonObject data = WebShopJobsTest.pageData(url);
        // The page data must name the newest product and carry the logged-in user's token.
        assertEquals(newest.get(0).get("productId"), data.get("productId").getAsString());
        assertEquals(user.token, data.get("token").getAsString());
    }

    private static List<Map<String, Object>> sorted(List<Map<String, Object>> rows, Comparator<Map<String, Object>> order) {
        // `List.sort` is stable, so rows that tie keep their table order.
        List<Map<String, Object>> copy = new ArrayList<>(rows);
        copy.sort(order);
        return copy;
    }

    private static double number(Object o) {
        // Going through `String.valueOf` accepts both numeric and text values; a missing value
        // becomes "null" and fails with `NumberFormatException`.
        return Double.parseDouble(String.valueOf(o));
    }

    private static void sortBy(GridView sorts, int tab, ListView rows, List<Map<String, Object>> expected) throws InterruptedException {
        Thread.sleep(600); // taps closer than half a second apart count as one
        sorts.performItemClick(null, tab, tab);
        // Only the first page, at most 10 names, is expected after a re-sort.
        List<String> first = serverNames(expected).subList(0, Math.min(10, expected.size()));
        // The wait polls until the rows show exactly that page in that order.
        waitFor(() -> names(rows).equals(first));
    }

    @Test
    public void theProductListPagesByTenAndSaysWhenThereIsNoMore() {
        logIn("13800000000");
        // `nanoTime` makes the word unique, so rows left by other tests never match this search.
        String word = "分页商品" + System.nanoTime();
        // Twelve rows give one full page of 10 and a second page of 2.
        for (int i = 0; i < 12; i++) {
            server.db.insert("products", "productId", BackendServer.data("productName", word + i, "categoryId", "",
                    "productLogo", "", "minPriceMarket", "10.00", "minPricePartner", "9.00", "minPriceDiscount", "8.00",
                    "settleBuy", "1.00", "settleInvite", "1.00", "sales", 0, "timeCreate", "2026-01-01 00:00:00", "labelIds", ""));
        }
        ProductListActivity products = productList(word);
        ListView rows = (ListView) products.findViewById(R.id.m_type_lv);
        // The first load stops at the page size of 10.
        waitFor(() -> rows.getAdapter().getCount() == 10);
        ViewGroup frame = (ViewGroup) products.findViewById(R.id.refresh_ptr);
        pullUp(frame);
        // The pull up must add exactly the remaining 2.
        waitFor(() -> rows.getAdapter().getCount() == 12);
        // A second on the looper clock lets the first load-more settle before the next pull.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pullUp(frame);
        // A third page is empty, so the toast reports no more data and the count stays at 12.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(12, rows.getAdapter().getCount());
    }

    @Test
    public void aSearchWithNoProductsShowsTheEmptyPage() {
        logIn("13800000000");
        ProductListActivity products = productList("没有这种商品");
        // The empty-state text is searched for under the `loading` view, not the list.
        View loading = products.findViewById(R.id.loading);
        waitFor(() -> showsText(loading, "抱歉，暂无数据"));
    }
}
