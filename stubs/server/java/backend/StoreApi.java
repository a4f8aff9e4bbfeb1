// Stand-in for the app's backend server: delivery addresses, store, products, search, articles, ads and the
// shop's WeChat pay order.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static backend.BackendServer.Refused;
import static backend.BackendServer.Req;
import static backend.BackendServer.data;
import static backend.BackendServer.page;

final class StoreApi {
    private static final String[] ADDRESS_KEYS = {"provinceId", "cityId", "areaId", "address", "receiver", "mobile",
            "beDefault", "mapLat", "mapLon"};

    private StoreApi() {
    }

    static void register(BackendServer s) {
        // delivery addresses
        s.route("partnerDeliveryAddress/getDeliveryAddressList.do", r -> {
            String uid = r.uid();
            return data("deliveryAddressList", s.db.where("addresses", m -> uid.equals(m.get("userId"))));
        });
        s.route("partnerDeliveryAddress/addDeliveryAddress.do", r -> {
            Map<String, Object> a = data("userId", r.uid());
            fillAddress(s, a, r);
            if (!"1".equals(a.get("beDefault"))) a.put("beDefault", "0");
            s.db.insert("addresses", "deliveryAddrId", a);
            return data("message", "地址保存成功!");
        });
        s.route("partnerDeliveryAddress/updateDeliveryAddress.do", r -> {
            fillAddress(s, address(s, r), r);
            return data("message", "地址修改成功!");
        });
        s.route("deliveryAddress/deleteDeliveryAddress.do", r -> {
            Map<String, Object> a = address(s, r);
            s.db.delete("addresses", m -> m == a);
            return data("message", "地址删除成功!");
        });

        // store and products
        s.route("Store/getFirstCategory.do", r -> data("CategoryList",
                s.db.where("categories", m -> "0".equals(m.get("parentId")))));
        s.route("Store/getSecondCategory.do", r -> {
            String parent = r.need("categoryId");
            return data("CategoryList", s.db.where("categories", m -> parent.equals(m.get("parentId"))));
        });
        s.route("partnerProduct/getProductListByLabelId.do", r -> {
            String label = r.s("labelId");
            return data("ProductList", page(r, products(s.db.where("products",
                    m -> String.valueOf(m.get("labelIds")).contains(label)))));
        });
        s.route("partnerProduct/getProductListByStoreId.do", r -> {
            String keyWord = r.s("keyWord").trim();
            String category = r.s("categoryId");
            List<Map<String, Object>> list = s.db.where("products", m ->
                    (keyWord.isEmpty() || String.valueOf(m.get("productName")).contains(keyWord))
                            && (category.isEmpty() || category.equals(m.get("categoryId"))));
            Comparator<Map<String, Object>> order;
            switch (r.s("sortType")) {
                case "2":
                    order = Comparator.comparingInt(m -> -num(m.get("sales")));
                    break;
                case "3":
                    order = Comparator.comparingDouble(m -> dbl(m.get("minPricePartner")));
                    if ("1".equals(r.s("sort"))) order = order.reversed();
                    break;
                case "4":
                    order = Comparator.comparing(m -> String.valueOf(m.get("timeCreate")), Comparator.reverseOrder());
                    break;
                default:
                    order = Comparator.comparing(m -> String.valueOf(m.get("productId")));
            }
            list.sort(order);
            if (!keyWord.isEmpty() && !r.uid().isEmpty()) {
                String uid = r.uid();
                s.db.delete("searchHistory", m -> uid.equals(m.get("userId")) && keyWord.equals(m.get("keyWord")));
                s.db.table("searchHistory").add(0, data("userId", uid, "keyWord", keyWord));
            }
            return data("ProductList", page(r, products(list)));
        });
        s.route("partnerProduct/getHistorySearch.do", r -> {
            String uid = r.uid();
            return data("hotSearchList", s.db.where("searchHistory", m -> uid.equals(m.get("userId"))));
        });
        s.route("User/gethotSearch.do", r -> {
            List<Object> words = new ArrayList<>();
            for (Map<String, Object> m : s.db.table("hotWords")) words.add(m.get("keyWord"));
            return data("hotSearchWordList", words);
        });

        // articles
        s.route("Articles/getCategoryArticleList.do", r -> data("categoryArticleList", s.db.table("articleLabels")));
        s.route("Articles/getArticlesList.do", r -> {
            String label = r.s("labelId");
            String keyWord = r.s("keyWord").trim();
            List<Map<String, Object>> list = s.db.where("articles", m ->
                    (label.isEmpty() || label.equals(m.get("labelId")))
                            && (keyWord.isEmpty() || String.valueOf(m.get("title")).contains(keyWord)));
            return data("articlesList", page(r, list), "totalCount", String.valueOf(list.size()));
        });
        s.route("Articles/getArticlesCountView.do", r -> {
            Map<String, Object> a = article(s, r);
            a.put("countView", String.valueOf(num(a.get("countView")) + 1));
            Map<String, Object> view = data();
            view.putAll(a);
            view.put("likeFlag", liked(s, r) != null);
            return data("articles", view);
        });
        s.route("Articles/getArticlesCountLike.do", r -> {
            Map<String, Object> a = article(s, r);
            if (liked(s, r) != null) throw new Refused("您已点过赞了");
            s.db.insert("articleLikes", null, data("userId", r.uid(), "articleId", a.get("articleId")));
            a.put("countLike", String.valueOf(num(a.get("countLike")) + 1));
            return data("message", "点赞成功");
        });
        s.route("Articles/getArticleCountLikeCancel.do", r -> {
            Map<String, Object> a = article(s, r);
            Map<String, Object> like = liked(s, r);
            if (like == null) throw new Refused("您还没有点赞");
            s.db.delete("articleLikes", m -> m == like);
            a.put("countLike", String.valueOf(Math.max(0, num(a.get("countLike")) - 1)));
            return data("message", "取消点赞成功");
        });

        // ads and the shop's WeChat pay order
        s.route("Advert/getAlladvert.do", r -> {
            String ads = r.s("adsId");
            return data("adsMaterialsList", s.db.where("ads", m -> ads.equals(m.get("adsId"))));
        });
        s.route("wx/pay.do", r -> data("Result", prepay(r.need("orderId"))));
    }

    /** A WeChat prepay order for the app to hand to the WeChat SDK; no payment is made here. */
    static Map<String, Object> prepay(String orderId) {
        // The appid, partnerid and empty sign are fixed values. The WeChat SDK checks the sign on
        // a payment request against the merchant key, so a real payment cannot start from this
        // order.
        return data("data", data("appid", "wx-stand-in", "partnerid", "0", "prepayid", "prepay-" + orderId,
                "noncestr", UUID.randomUUID().toString().replace("-", ""),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", ""));
    }

    static List<Map<String, Object>> products(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : rows) {
            Map<String, Object> p = data();
            for (String k : new String[]{"productId", "productName", "productLogo", "minPriceMarket", "minPricePartner",
                    "minPriceDiscount", "settleBuy", "settleInvite"}) p.put(k, m.get(k));
            out.add(p);
        }
        return out;
    }

    static Map<String, Object> address(BackendServer s, Req r) {
        String id = r.need("deliveryAddrId");
        String uid = r.uid();
        Map<String, Object> a = s.db.first("addresses", m -> id.equals(m.get("deliveryAddrId")) && uid.equals(m.get("userId")));
        if (a == null) throw new Refused("地址不存在");
        return a;
    }

    static void fillAddress(BackendServer s, Map<String, Object> a, Req r) {
        for (String k : ADDRESS_KEYS) if (r.form.containsKey(k)) a.put(k, r.s(k));
        a.put("proName", AccountApi.regionName(s, a.get("provinceId")));
        a.put("cityName", AccountApi.regionName(s, a.get("cityId")));
        a.put("areaName", AccountApi.regionName(s, a.get("areaId")));
        if ("1".equals(a.get("beDefault"))) {
            for (Map<String, Object> m : s.db.where("addresses", m -> m != a && a.get("userId").equals(m.get("userId"))))
                m.put("beDefault", "0");
        }
    }

    static Map<String, Object> article(BackendServer s, Req r) {
        Map<String, Object> a = s.db.byKey("articles", "articleId", r.need("articleId"));
        if (a == null) throw new Refused("文章不存在");
        return a;
    }

    static Map<String, Object> liked(BackendServer s, Req r) {
        String uid = r.uid();
        String id = r.s("articleId");
        return s.db.first("articleLikes", m -> uid.equals(m.get("userId")) && id.equals(m.get("articleId")));
    }

    static int num(Object o) {
        try {
            return (int) Double.parseDouble(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double dbl(Object o) {
        try {
            return Double.parseDouble(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
