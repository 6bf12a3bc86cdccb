// Replacement backend (stubs/): the /m/... web pages the app opens, as plain titled HTML.
package com.dalvenia.stubserver;

import com.dalvenia.stubserver.StubServer.Req;

import java.util.LinkedHashMap;
import java.util.Map;

final class Pages {
    private static final Map<String, String> TITLES = new LinkedHashMap<>();

    static {
        TITLES.put("/m/users/agreement", "用户协议");
        TITLES.put("/m/about", "关于我们");
        TITLES.put("/m/help_center", "帮助中心");
        TITLES.put("/m/security_center", "安全中心");
        TITLES.put("/m/products", "会员服务");
        TITLES.put("/m/product_groups", "服务套餐");
        TITLES.put("/m/match_services", "红娘服务");
        TITLES.put("/m/avatar/fail", "头像审核");
        TITLES.put("/m/users/push_config", "推送设置");
        TITLES.put("/m/success_case", "成功案例");
        TITLES.put("/m/advertisements/mobile_fare", "话费充值");
        TITLES.put("/m/pay", "订单支付");
    }

    private Pages() {
    }

    static String page(Store s, Req r) {
        String title = "页面";
        for (Map.Entry<String, String> e : TITLES.entrySet()) {
            if (r.path.startsWith(e.getKey())) {
                title = e.getValue();
            }
        }
        StringBuilder body = new StringBuilder();
        if (r.path.startsWith("/m/products") || r.path.startsWith("/m/product_groups")) {
            String fee = r.s("fee_type");
            body.append("<ul>");
            for (Store.Product p : s.products) {
                if (fee.isEmpty() || fee.equals(p.feeType())) {
                    body.append("<li><a href=\"yf://101800/101801/").append(p.id()).append("\">").append(p.name())
                            .append(" ￥").append(p.price()).append("</a></li>");
                }
            }
            body.append("</ul>");
        } else if (r.path.startsWith("/m/pay")) {
            Store.Order o = s.orders.get(r.s("order_id"));
            Store.Product p = o == null ? null : s.product(o.productId());
            body.append(p == null ? "<p>订单不存在</p>" : "<p>订单 " + o.id() + "：" + p.name() + " ￥" + p.price()
                    + "</p><p>状态：" + (o.paid() ? "已支付" : "未支付") + "</p>"
                    + (o.paid() ? "" : "<p><a href=\"/m/pay?order_id=" + o.id() + "&payment_type=weixin\">微信支付</a></p>"));
        } else {
            body.append("<p>").append(title).append("</p>");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }
}
