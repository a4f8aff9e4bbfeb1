package com.cydelor.partner.worryfreepartner.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydelor.partner.worryfreepartner.AppTest;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.MainActivity;
import com.cydelor.partner.worryfreepartner.dialog.ShareDialog;
import com.cydelor.partner.worryfreepartner.fragment.ArticleFragment;
import com.cydelor.partner.worryfreepartner.fragment.NewsFragment;
import com.cydelor.partner.worryfreepartner.fragment.WorkBenchJobsTest;
import com.personal.baseutils.Api;
import com.personal.baseutils.model.SearchInfo;
import com.personal.baseutils.model.UserInfos;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Articles by label, the article page and its share, article search, likes. */
@Config(shadows = WebShopJobsTest.RecordingWebView.class)
public class ArticleJobsTest extends AppTest {

    /**
     * Several NewsFragment children can be attached at once. Only one that has the user-visible
     * hint and a created view is returned. Until then it returns null, which is why callers poll
     * it inside waitFor.
     */
    private static NewsFragment visibleNews(ArticleFragment articles) {
        for (Fragment f : articles.getChildFragmentManager().getFragments()) {
            if (f instanceof NewsFragment && f.getUserVisibleHint() && f.getView() != null) return (NewsFragment) f;
        }
        return null;
    }

    private static ArticleFragment articlesTab(MainActivity main) {
        // Tapping cart_ll is what shows the articles tab. The idle lets the fragment transaction
        // run before the fragments are searched.
        main.findViewById(R.id.cart_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ArticleFragment) return (ArticleFragment) f;
        }
        return null;
    }

    private static String firstTitle(ListView list) {
        // Item 0 is cast to SearchInfo, which fails on an empty adapter, so callers first wait for
        // a count above zero.
        return ((SearchInfo) list.getAdapter().getItem(0)).title;
    }

    @Test
    public void theArticlesTabHasATabPerLabelEachListingItsArticles() throws Exception {
        UserInfos user = logIn("13800000000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ArticleFragment articles = articlesTab(main);
        TabLayout tabs = (TabLayout) articles.getView().findViewById(R.id.tabLayout);
        // The tab count must match the rows of the server's articleLabels table, which ties one
        // tab to each label.
        waitFor(() -> tabs.getTabCount() == server.db.table("articleLabels").size());
        assertEquals("孕期知识", tabs.getTabAt(0).getText().toString());
        assertEquals("育儿经验", tabs.getTabAt(1).getText().toString());

        ArticleFragment page = articles;
        waitFor(() -> visibleNews(page) != null);
        ListView list = (ListView) visibleNews(page).getView().findViewById(R.id.m_news_lv);
        waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals("孕早期饮食注意事项", firstTitle(list));

        // a row opens the article's page
        list.performItemClick(null, 0, 0);
        Intent read = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleWebActivity.class.getName(), read.getComponent().getClassName());
        // The link is SHARE_URL plus "articleDetails/" and the article id, then the logged-in
        // user's uniqueCode as fromunique.
        assertEquals(Api.SHARE_URL + "articleDetails/3001?fromunique=" + user.uniqueCode, read.getStringExtra("url"));
        assertEquals("3001", read.getStringExtra("articleId"));

        // the row's share button offers the same link
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.m_share_tv).performClick();
        ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(Api.SHARE_URL + "articleDetails/3001?fromunique=" + user.uniqueCode, WebShopJobsTest.field(dialog, "url"));

        // the second tab lists the second label's articles
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Matching the second label's first title shows the list now holds that label's articles,
        // not the first tab's.
        waitFor(() -> visibleNews(page) != null && visibleNews(page) != null
                && ((ListView) visibleNews(page).getView().findViewById(R.id.m_news_lv)).getAdapter().getCount() > 0
                && "新生儿洗澡步骤".equals(firstTitle((ListView) visibleNews(page).getView().findViewById(R.id.m_news_lv))));
    }

    @Test
    public void aRefreshTheServerRefusesEmptiesTheListAndSaysWhy() {
        logIn("13800000000");
        ArticleFragment articles = articlesTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        waitFor(() -> visibleNews(articles) != null);
        View news = visibleNews(articles).getView();
        ListView list = (ListView) news.findViewById(R.id.m_news_lv);
        waitFor(() -> list.getAdapter().getCount() > 0);
        // A token the server does not know makes the next refresh come back refused.
        Api.token = "no-longer-valid";
        WorkBenchJobsTest.pullDown(news.findViewById(R.id.refresh_ptr));
        waitFor(() -> "登录信息已失效!".equals(ShadowToast.getTextOfLatestToast()));
        // The refused refresh leaves the list with no rows, not the earlier ones.
        assertEquals(0, list.getCount());
    }

    @Test
    public void theArticlePageLoadsItsLinkAndSharesIt() throws Exception {
        UserInfos user = logIn("13800000000");
        String url = Api.SHARE_URL + "articleDetails/3002?fromunique=" + user.uniqueCode;
        Intent intent = new Intent().putExtra("url", url).putExtra("articleId", "3002").putExtra("title", "新生儿洗澡步骤")
                .putExtra("content", "手把手教你给宝宝洗澡").putExtra("thumb", "");
        ArticleWebActivity page = Robolectric.buildActivity(ArticleWebActivity.class, intent).setup().get();
        // RecordingWebView, set through @Config, records the URL the page loaded.
        assertEquals(url, shadowOf(WebShopJobsTest.webView(page)).getLastLoadedUrl());
        assertEquals("文章详情", ((TextView) page.findViewById(R.id.m_title_tv)).getText().toString());
        // an outside link is kept from the page's bridge
        assertTrue(shadowOf(WebShopJobsTest.webView(page)).getWebViewClient()
                .shouldOverrideUrlLoading(WebShopJobsTest.webView(page), "https://elsewhere.example/offer.html"));

        page.findViewById(R.id.m_right_iv).performClick();
        ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(url, WebShopJobsTest.field(dialog, "url"));
        assertEquals("新生儿洗澡步骤", WebShopJobsTest.field(dialog, "title"));
        ((GridView) dialog.findViewById(R.id.share_gv)).performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("朋友圈分享失败了", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void searchingArticlesListsTheMatchesAndOpensOne() {
        UserInfos user = logIn("13900000000");
        SearchArticleActivity search = Robolectric.buildActivity(SearchArticleActivity.class).setup().get();
        ListView list = (ListView) search.findViewById(R.id.m_news_lv);
        ((EditText) search.findViewById(R.id.m_search_et)).setText("洗澡");
        // Setting the text alone starts the search; no submit step is needed, and exactly one
        // article matches.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("新生儿洗澡步骤", firstTitle(list));

        list.performItemClick(null, 0, 0);
        Intent read = shadowOf(search).getNextStartedActivity();
        assertEquals(ArticleWebActivity.class.getName(), read.getComponent().getClassName());
        // A row opened from search carries a different link form from the list's:
        // "articleDetails.html?articleId=" plus the id.
        assertEquals(Api.SHARE_URL + "articleDetails.html?articleId=3002&fromunique=" + user.uniqueCode,
                read.getStringExtra("url"));

        // a word no article has leaves the list empty
        ((EditText) search.findViewById(R.id.m_search_et)).setText("没有这篇文章");
        waitFor(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void anArticleCountsTheViewAndIsLikedThenUnliked() {
        logIn("13900000000");
        // Counts are read from the server before the page opens, so each check is relative to
        // them.
        Map<String, Object> article = server.db.byKey("articles", "articleId", "3001");
        int views = Integer.parseInt(String.valueOf(article.get("countView")));
        int likes = Integer.parseInt(String.valueOf(article.get("countLike")));
        ArticleActivity page = Robolectric.buildActivity(ArticleActivity.class,
                new Intent().putExtra("articleId", "3001")).setup().get();
        TextView read = (TextView) page.findViewById(R.id.m_read_tv);
        TextView liked = (TextView) page.findViewById(R.id.m_goods_tv);
        waitFor(() -> read.getText().length() > 0);
        // The view count shown is one above the stored one, so opening the page counted a view.
        assertEquals("阅读 " + (views + 1), read.getText().toString());
        assertEquals("孕早期饮食注意事项", ((TextView) page.findViewById(R.id.m_article_title_tv)).getText().toString());
        assertEquals(String.valueOf(likes), liked.getText().toString());

        page.findViewById(R.id.m_good_ll).performClick();
        waitFor(() -> String.valueOf(likes + 1).equals(liked.getText().toString()));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());

        // Letting the first like's queued work finish keeps the second tap from racing it.
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.m_good_ll).performClick();
        waitFor(() -> String.valueOf(likes).equals(liked.getText().toString()));
        assertEquals("取消点赞成功", ShadowToast.getTextOfLatestToast());
    }

    /** An article that did not load ignores a tap on its like. */
    @Test
    public void anArticleThatDidNotLoadIgnoresTheLikeTap() {
        logIn("13900000000");
        // Article id "0" gives the page no article. The first landReplies settles its load before
        // the tap; the second lets any reply to the tap land.
        ArticleActivity page = Robolectric.buildActivity(ArticleActivity.class,
                new Intent().putExtra("articleId", "0")).setup().get();
        landReplies();
        page.findViewById(R.id.m_good_ll).performClick();
        landReplies();
        // A null latest toast shows that neither the load nor the tap raised one.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
