// API stand-in: the backend's Home services (home grid, banner, billboards) and the follow and permission
// services of User.
package stubserver;

import static stubserver.Call.obj;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Handles the Home services and the follow and permission services of User, each registered by
 * name and working on the shared Store. The home grid keeps users with infoDone set, filters them
 * by sex and block lists and, for VIPs only, by age and location, and pages them 20 at a time; it
 * and the billboards rank users by coins summed from the Store's spends, which spent() records.
 * The banner handler puts a generated solid-colour PNG into the Store's files on first call so
 * that the Cos handler can serve it by URL. Following toggles on each call.
 */
final class HomeServices {

    static final int PAGE = 20;
    /** Users made in the last week count as new. */
    static final long NEW_USER_SECONDS = 7 * 24 * 3600;
    static final String BANNER_KEY = Store.BUCKET + "/banner/1.png";

    static void register(Map<String, ApiServer.Service> m) {
        m.put("Home.GetHot", HomeServices::getHot);
        m.put("Home.GetBanner", HomeServices::getBanner);
        m.put("Home.ConsumeList", c -> billboard(c, true));
        m.put("Home.ProfitList", c -> billboard(c, false));
        m.put("User.SetAttent", HomeServices::setAttent);
        m.put("User.CheckPermission", HomeServices::checkPermission);
    }

    /** Records coins one user spent on another (a WeChat unlock): what the billboards and income count. */
    static void spent(Store s, String from, String to, long coins) {
        s.spends.add(new Store.Spend(from, to, coins, Store.now()));
    }

    /**
     * Registered users other than the viewer (and those either blocked), newest first, of the sex asked for
     * ("0" all), in pages of 20; the age and hometown filters are for VIPs only (1002 otherwise).
     */
    static Object getHot(Call c) {
        Store.User me = c.store.usersById.get(c.p("uid"));
        String minage = c.p("minage").trim();
        String maxage = c.p("maxage").trim();
        String location = c.p("location").trim();
        if (!(minage + maxage + location).isEmpty() && (me == null || !me.isVip())) {
            throw new Call.Fail(1002, "开通VIP后才能使用筛选");
        }
        String sex = c.p("sex").trim();
        List<Store.User> found = new ArrayList<>();
        for (Store.User u : c.store.usersById.values()) {
            if (!u.infoDone || me == u || me != null && (me.blacks.contains(u.id) || u.blacks.contains(me.id))) {
                continue;
            }
            if ((sex.equals("1") || sex.equals("2")) && !sex.equals(u.sex)) {
                continue;
            }
            if (!inAges(UserServices.age(u.birthday), minage, maxage) || !atHome(u, location)) {
                continue;
            }
            found.add(0, u);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.User u : page(found, page(c))) {
            list.add(obj("id", u.id, "sex", u.sex, "user_nickname", u.nickname, "thumb", u.avatar,
                    "age", UserServices.age(u.birthday), "city", u.city, "isvip", flag(u.isVip()), "isauth", "0",
                    "is_attention", flag(me != null && me.follows.contains(u.id)), "real_person_auth", "0",
                    "is_new_user", flag(Store.now() - u.created < NEW_USER_SECONDS)));
        }
        return List.of(obj("list", list, "profittop", top3(c.store, false), "consumetop", top3(c.store, true)));
    }

    private static boolean inAges(String age, String min, String max) {
        if (min.isEmpty() && max.isEmpty()) {
            return true;
        }
        if (age.isEmpty()) {
            return false;
        }
        int a = Integer.parseInt(age);
        return (min.isEmpty() || a >= Integer.parseInt(min)) && (max.isEmpty() || a <= Integer.parseInt(max));
    }

    /** location is "province-city" as the app's picker gives it; an empty city part matches any city. */
    private static boolean atHome(Store.User u, String location) {
        if (location.isEmpty()) {
            return true;
        }
        int dash = location.indexOf('-');
        String province = dash < 0 ? location : location.substring(0, dash);
        String city = dash < 0 ? "" : location.substring(dash + 1);
        return province.equals(u.province) && (city.isEmpty() || city.equals(u.city));
    }

    /** The slides of the dynamics tab (slide_id 1): one, linking to the download page. */
    static Object getBanner(Call c) {
        List<Map<String, Object>> slides = new ArrayList<>();
        if (c.p("slide_id").equals("1")) {
            c.store.files.computeIfAbsent(BANNER_KEY, k -> png(690, 290, new Color(0x7C3AEA)));
            slides.add(obj("image", c.server.baseUrl() + "cos/" + BANNER_KEY, "url", c.server.baseUrl() + "page/download.html"));
        }
        return obj("slide", slides, "slide_time", "3");
    }

    private static byte[] png(int w, int h, Color color) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** Users by coins spent (byFrom) or received in the period type (day, week, month, total), most first. */
    static Object billboard(Call c, boolean byFrom) {
        c.user();
        List<Map.Entry<String, Long>> ranked = ranking(c.store, byFrom, since(c.p("type")));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, Long> e : page(ranked, page(c))) {
            Store.User u = c.store.usersById.get(e.getKey());
            rows.add(obj("uid", u.id, "avatar", u.avatar, "user_nickname", u.nickname, "total", String.valueOf(e.getValue())));
        }
        return rows;
    }

    private static List<Map<String, Object>> top3(Store s, boolean byFrom) {
        List<Map.Entry<String, Long>> ranked = ranking(s, byFrom, 0);
        List<Map<String, Object>> top = new ArrayList<>();
        for (Map.Entry<String, Long> e : ranked.subList(0, Math.min(3, ranked.size()))) {
            top.add(obj("uid", e.getKey(), "avatar", s.usersById.get(e.getKey()).avatar));
        }
        return top;
    }

    private static List<Map.Entry<String, Long>> ranking(Store s, boolean byFrom, long since) {
        Map<String, Long> sums = new HashMap<>();
        for (Store.Spend sp : s.spends) {
            if (sp.time >= since) {
                sums.merge(byFrom ? sp.from : sp.to, sp.coins, Long::sum);
            }
        }
        List<Map.Entry<String, Long>> ranked = new ArrayList<>(sums.entrySet());
        ranked.sort(Map.Entry.<String, Long>comparingByValue(Comparator.reverseOrder()).thenComparing(Map.Entry.comparingByKey()));
        return ranked;
    }

    private static long since(String type) {
        ZoneId zone = ZoneId.systemDefault();
        LocalDate today = LocalDate.now(zone);
        switch (type) {
            case "day":
                return today.atStartOfDay(zone).toEpochSecond();
            case "week":
                return today.with(DayOfWeek.MONDAY).atStartOfDay(zone).toEpochSecond();
            case "month":
                return today.withDayOfMonth(1).atStartOfDay(zone).toEpochSecond();
            default:
                return 0;
        }
    }

    /** Follows touid, or unfollows when already following; info[0].isattent is the new state. */
    static Object setAttent(Call c) {
        Store.User me = c.user();
        Store.User to = c.store.usersById.get(c.p("touid"));
        if (to == null) {
            throw new Call.Fail(1001, "用户不存在");
        }
        if (to == me) {
            throw new Call.Fail(1002, "不能关注自己");
        }
        if (!me.follows.remove(to.id)) {
            me.follows.add(to.id);
        }
        return List.of(obj("isattent", flag(me.follows.contains(to.id))));
    }

    /** type 3 (publish a dynamic): free ("0") for a VIP, otherwise not ("1"). */
    static Object checkPermission(Call c) {
        Store.User me = c.user();
        if (!c.p("type").equals("3")) {
            throw new Call.Fail(1001, "参数错误");
        }
        return List.of(obj("is_free", me.isVip() ? "0" : "1"));
    }

    private static int page(Call c) {
        try {
            return Math.max(1, Integer.parseInt(c.p("p").trim()));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static <T> List<T> page(List<T> all, int p) {
        int from = Math.min(all.size(), (p - 1) * PAGE);
        return all.subList(from, Math.min(all.size(), from + PAGE));
    }

    private static String flag(boolean b) {
        return b ? "1" : "0";
    }

    private HomeServices() {
    }
}
