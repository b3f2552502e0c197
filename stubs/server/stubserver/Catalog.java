/*
 * Stands in for the vendor servers' answers (EPG list/tags/detail/episodes, search, recommend, play, virtual play,
 * CMS category/home/sport/special, sports schedule, update check and package, DAC stats, way, passport, images,
 * media): each answer is computed from the request and stubs/server/catalog.json, in the shape and element order
 * the app's parsers read. Codecs are the app's own (CryptoUtil, CodecUtil, UrlCodec, ByteEncoder, KeyUtil, Md5Util).
 */
package stubserver;

import com.ixraren.common.data.codec.UrlCodec;
import com.ixraren.common.data.util.ByteEncoder;
import com.ixraren.common.data.util.CodecUtil;
import com.ixraren.common.data.util.CryptoUtil;
import com.ixraren.common.data.util.KeyUtil;
import com.ixraren.common.data.util.Md5Util;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stubserver.VendorServer.Request;
import stubserver.VendorServer.Response;

/**
 * Answers the app's server requests from one JSON catalogue: the constructor reads catalog.json,
 * indexes titles by vid and every playlink or site episode by id, and loads the app's string
 * resources when they are found. answer() picks a handler by the path's ending, checked in a fixed
 * order so the first match wins, and each handler builds XML or JSON from the request parameters
 * and that loaded data. Paging, sorting by hot, mark or year, and tag filtering are helpers shared
 * over the same title list. Login and way-get answers are encrypted with CryptoUtil, while DAC and
 * way-post reports are decoded where possible and printed. update() writes the offered version
 * back into the loaded update object, and unknown paths get a 404 text answer.
 */
final class Catalog {

    private static final int VIP_CHANNEL = 75099;
    private static final Pattern SPECIAL_ID = Pattern.compile(".*/special/(\\d+)/?$");
    private static final TimeZone CHINA = TimeZone.getTimeZone("Asia/Shanghai");

    private final File source;
    private final JSONObject data;
    private final String imageHost;
    private final String mediaHost;
    private final List<JSONObject> titles = new ArrayList<JSONObject>();
    private final Map<Integer, JSONObject> byVid = new HashMap<Integer, JSONObject>();
    /** Every playlink / site episode: id → {title json, episode}. */
    private final Map<String, Object[]> episodesById = new HashMap<String, Object[]>();
    /** App strings (src/main/res/values/*.xml) by name, when the resources are there. */
    private final Map<String, String> appStrings;
    private final byte[] placeholderPng;

    Catalog(File file) throws IOException, JSONException {
        source = file;
        data = new JSONObject(new String(readAll(new FileInputStream(file)), "UTF-8"));
        imageHost = data.getString("imageHost");
        mediaHost = data.getString("mediaHost");
        JSONArray list = data.getJSONArray("titles");
        for (int i = 0; i < list.length(); i++) {
            JSONObject t = list.getJSONObject(i);
            titles.add(t);
            byVid.put(t.getInt("vid"), t);
            for (Episode e : playlinks(t)) {
                episodesById.put(e.id, new Object[] {t, e});
            }
            for (Site s : sites(t)) {
                for (Episode e : s.episodes) {
                    episodesById.put(e.id, new Object[] {t, e});
                }
            }
        }
        appStrings = readAppStrings(new File(file.getParentFile().getParentFile(), "../src/main/res/values"));
        placeholderPng = png(64, 36, 0x5a6478);
    }

    /** stubs/server/catalog.json: -Dstubserver.data, else under the working directory or one of its parents. */
    static File findDataFile() {
        String given = System.getProperty("stubserver.data");
        if (given != null) {
            return new File(given);
        }
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (dir != null) {
            File f = new File(dir, "stubs/server/catalog.json");
            if (f.isFile()) {
                return f;
            }
            dir = dir.getParentFile();
        }
        throw new IllegalStateException("stubs/server/catalog.json not found from " + System.getProperty("user.dir"));
    }

    String source() {
        return source.getPath();
    }

    List<String> tlsHosts() throws JSONException {
        List<String> hosts = new ArrayList<String>();
        JSONArray a = data.getJSONArray("tlsHosts");
        for (int i = 0; i < a.length(); i++) {
            hosts.add(a.getString(i));
        }
        return hosts;
    }

    Response answer(Request r) throws Exception {
        String path = r.path;
        String lower = path.toLowerCase(Locale.US);
        Matcher special = SPECIAL_ID.matcher(path);
        if (lower.endsWith("/list.api")) {
            return "1".equals(r.get("showproperty")) ? propertyList(r) : videoList(r);
        } else if (lower.endsWith("/tags-ex.api")) {
            return tags(r);
        } else if (lower.endsWith("/search_smart.api")) {
            return search(r);
        } else if (lower.endsWith("/detail.api")) {
            return detail(r);
        } else if (lower.endsWith("/getvchannel")) {
            return siteEpisodes(r);
        } else if (lower.endsWith("/recommend")) {
            return recommend(r);
        } else if (lower.endsWith("/boxplay.api")) {
            return play(r);
        } else if (lower.endsWith("/openapi")) {
            return virtualPlay(r);
        } else if (lower.endsWith("/category")) {
            return Response.json(dataArray(categories()));
        } else if (lower.endsWith("/home")) {
            return Response.json(dataArray(home(data.getJSONArray("home"))));
        } else if (lower.endsWith("/sport")) {
            return Response.json(dataArray(sportCategories()));
        } else if (lower.endsWith("/special")) {
            return specials(r);
        } else if (special.matches()) {
            return special(Integer.parseInt(special.group(1)));
        } else if (lower.endsWith("/collection")) {
            return schedule();
        } else if (lower.endsWith("/check_update")) {
            return update(r);
        } else if (lower.endsWith(".apk")) {
            // The package body is fileBytes zero bytes, not a real installable package file.
            return new Response(200, "application/vnd.android.package-archive",
                    new byte[data.getJSONObject("update").getInt("fileBytes")]);
        } else if (lower.endsWith("/1.html")) {
            return dac(r);
        } else if (lower.endsWith("/get/android")) {
            return wayGet(r);
        } else if (lower.endsWith("/post/android")) {
            return wayPost(r);
        } else if (lower.endsWith("/ex_login.do") || lower.endsWith("/ex_token_login.do")) {
            return login(r, lower.endsWith("/ex_token_login.do"));
        } else if (lower.matches(".*\\.(jpg|jpeg|png|gif|webp|bmp)$")) {
            // Every image path, whatever its name or extension, gets the same 64×36 single-colour
            // PNG labelled image/png, rather than the picture the path names.
            return new Response(200, "image/png", placeholderPng);
        } else if (lower.startsWith("/media/") || lower.matches(".*\\.(mp4|m3u8|ts|flv)$")) {
            return media(r);
        }
        return Response.text(404, "no such call: " + path);
    }

    // ---------------------------------------------------------------- EPG lists, tags, search

    /** VideoListParser: type, c, s, tag "catalog|area|year", order ""/g/n, vt=21, vip=1. */
    private Response videoList(Request r) throws JSONException {
        int type = r.getInt("type", 0);
        String[] tag = (r.get("tag") + "||").split("\\|", -1);
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject t : ofType(type)) {
            if (r.params.containsKey("vt") && t.getInt("vt") != r.getInt("vt", 0)) {
                continue;
            }
            if ("1".equals(r.get("vip")) && t.getInt("vip") == 0) {
                continue;
            }
            if (!matchesTag(splitList(t.getString("catalog")), tag[0]) || !matchesTag(list(t.getString("area")), tag[1])
                    || !matchesTag(list(t.getString("year")), tag[2])) {
                continue;
            }
            found.add(t);
        }
        sort(found, r.get("order"));
        return Response.xml("<vlist>" + pagedVideos(found, r, true) + "</vlist>");
    }

    /** SearchParser: k (A-Z, 0-9) over each title's pinyin initials and digits (and its text), c, s. */
    private Response search(Request r) throws JSONException {
        String k = r.get("k").trim().toUpperCase(Locale.US);
        List<JSONObject> found = new ArrayList<JSONObject>();
        if (k.length() > 0) {
            for (JSONObject t : titles) {
                if (t.getString("py").toUpperCase(Locale.US).contains(k)
                        || t.getString("title").toUpperCase(Locale.US).contains(k)) {
                    found.add(t);
                }
            }
        }
        sort(found, "");
        return Response.xml("<vlist>" + pagedVideos(found, r, false) + "</vlist>");
    }

    /** count, page_count, countInPage (before the first v), then the page's v elements. */
    private String pagedVideos(List<JSONObject> found, Request r, boolean withVt) throws JSONException {
        int c = Math.max(1, r.getInt("c", data.getInt("listPageSize")));
        int s = Math.max(1, r.getInt("s", 1));
        int from = Math.min(found.size(), (s - 1) * c);
        int to = Math.min(found.size(), from + c);
        StringBuilder x = new StringBuilder();
        x.append(el("count", found.size())).append(el("page_count", (found.size() + c - 1) / c))
                .append(el("countInPage", to - from));
        for (JSONObject t : found.subList(from, to)) {
            x.append("<v>").append(el("vid", t.getInt("vid"))).append(el("title", t.getString("title")))
                    .append(el("imgurl", poster(t))).append(el("sloturl", slot(t)))
                    .append(el("vsTitle", vsTitle(t))).append(el("vsValue", vsValue(t)));
            if (withVt) {
                x.append(el("vt", t.getInt("vt")));
            }
            x.append(el("type", t.getInt("type"))).append(el("vip", t.getInt("vip"))).append("</v>");
        }
        return x.toString();
    }

    /** TagListParser: the distinct values of one dimension (catalog, area, year) among the type's titles. */
    private Response tags(Request r) throws JSONException {
        String dimension = r.get("dimension");
        LinkedHashSet<String> values = new LinkedHashSet<String>();
        List<JSONObject> ofType = ofType(r.getInt("type", 0));
        if ("year".equals(dimension)) {
            ofType = new ArrayList<JSONObject>(ofType);
            sort(ofType, "n");
        }
        for (JSONObject t : ofType) {
            String v = t.optString(dimension, "");
            for (String one : "catalog".equals(dimension) ? splitList(v) : list(v)) {
                if (one.length() > 0) {
                    values.add(one);
                }
            }
        }
        StringBuilder x = new StringBuilder("<tags>");
        for (String v : values) {
            x.append("<tag>").append(el("name", v)).append("</tag>");
        }
        return Response.xml(x.append("</tags>").toString());
    }

    /** PropertyVideoListParser: a sports category (type = its epg_id), filtered by the chosen item ids. */
    private Response propertyList(Request r) throws JSONException {
        int type = r.getInt("type", 0);
        JSONObject category = null;
        JSONArray sports = data.getJSONArray("sports");
        for (int i = 0; i < sports.length(); i++) {
            if (sports.getJSONObject(i).getInt("epg_id") == type) {
                category = sports.getJSONObject(i);
            }
        }
        List<Integer> chosen = new ArrayList<Integer>();
        for (String id : r.get("property").split(",")) {
            if (id.trim().length() > 0) {
                chosen.add(Integer.valueOf(id.trim()));
            }
        }
        Map<Integer, String[]> items = new HashMap<Integer, String[]>();
        StringBuilder groups = new StringBuilder();
        JSONArray g = category == null ? new JSONArray() : category.getJSONArray("groups");
        for (int i = 0; i < g.length(); i++) {
            JSONObject group = g.getJSONObject(i);
            groups.append("<p id=\"").append(group.getInt("id")).append("\" title=\"").append(esc(group.getString("title")))
                    .append("\">");
            JSONArray its = group.getJSONArray("items");
            for (int j = 0; j < its.length(); j++) {
                JSONObject it = its.getJSONObject(j);
                items.put(it.getInt("id"), new String[] {String.valueOf(group.getInt("id")), it.getString("title")});
                groups.append("<item id=\"").append(it.getInt("id")).append("\" title=\"").append(esc(it.getString("title")))
                        .append("\"/>");
            }
            groups.append("</p>");
        }
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject t : titles) {
            if (t.optInt("sport", 0) != type) {
                continue;
            }
            List<Integer> props = ints(t.optJSONArray("props"));
            if (props.containsAll(chosen)) {
                found.add(t);
            }
        }
        sort(found, "");
        int c = Math.max(1, r.getInt("c", data.getInt("listPageSize")));
        int s = Math.max(1, r.getInt("s", 1));
        int from = Math.min(found.size(), (s - 1) * c);
        int to = Math.min(found.size(), from + c);
        StringBuilder x = new StringBuilder("<vlist>");
        x.append(el("count", found.size())).append(el("page_count", (found.size() + c - 1) / c)).append("<page>");
        x.append(groups);
        for (JSONObject t : found.subList(from, to)) {
            x.append("<v>").append(el("vid", t.getInt("vid"))).append(el("title", t.getString("title")))
                    .append(el("catalog", t.getString("catalog"))).append(el("vt", t.getInt("vt")))
                    .append(el("imgurl", poster(t))).append(el("sloturl", slot(t))).append(el("vip", t.getInt("vip")))
                    .append("<props>");
            for (Integer id : ints(t.optJSONArray("props"))) {
                String[] it = items.get(id);
                if (it != null) {
                    x.append("<prop typeid=\"").append(it[0]).append("\" title=\"").append(esc(it[1])).append("\"/>");
                }
            }
            x.append("</props></v>");
        }
        return Response.xml(x.append("</page></vlist>").toString());
    }

    // ---------------------------------------------------------------- detail, episodes, recommend

    /** VodDetailParser: one title by vid, with its playlinks or (virtual) its sites and their first episodes. */
    private Response detail(Request r) throws JSONException {
        JSONObject t = byVid.get(r.getInt("vid", -1));
        if (t == null) {
            return Response.text(404, "no such video");
        }
        List<Episode> links = playlinks(t);
        int count = links.size();
        StringBuilder x = new StringBuilder("<v>");
        x.append(el("vid", t.getInt("vid"))).append(el("title", t.getString("title"))).append(el("type", t.getInt("type")))
                .append(el("vt", t.getInt("vt"))).append(el("cataId", t.optInt("cataId", 0)))
                .append(el("catalog", t.getString("catalog"))).append(el("director", t.getString("director")))
                .append(el("act", t.getString("act"))).append(el("year", t.getString("year")))
                .append(el("area", t.getString("area"))).append(el("imgurl", poster(t))).append(el("sloturl", slot(t)))
                .append(el("state", available(t))).append(el("total_state", t.optInt("totalEpisodes", available(t))))
                .append(el("note", isSeries(t) ? "共" + t.optInt("totalEpisodes", available(t)) + "集" : ""))
                .append(el("mark", t.getString("mark"))).append(el("duration", t.getInt("duration")))
                .append(el("durationSecond", t.getInt("duration") * 60)).append(el("content", t.getString("content")))
                .append(el("vip", t.getInt("vip"))).append(el("vsValue", vsValue(t))).append(el("vsTitle", vsTitle(t)))
                .append(el("infoId", t.optString("infoId", String.valueOf(t.getInt("vid")))))
                .append(el("video_list_count", count)).append(el("video_list_page_count", count > 0 ? 1 : 0));
        if (count > 0) {
            x.append("<video_list>");
            for (Episode e : links) {
                x.append("<playlink2 id=\"").append(e.id).append("\" title=\"").append(esc(e.title))
                        .append("\" sloturl=\"").append(esc(slot(t))).append("\"/>");
            }
            x.append("</video_list>");
        }
        List<Site> sites = sites(t);
        if (!sites.isEmpty()) {
            int preview = t.optInt("sitePreview", Integer.MAX_VALUE);
            x.append("<virtual>");
            for (Site s : sites) {
                x.append(siteXml(s, s.episodes.subList(0, Math.min(preview, s.episodes.size()))));
            }
            x.append("</virtual>");
        }
        return Response.xml(x.append("</v>").toString());
    }

    /** EpisodeListParser: one site's episodes of the title with that infoid, paged by pagesize/nowpage. */
    private Response siteEpisodes(Request r) throws JSONException {
        String infoId = r.get("infoid");
        StringBuilder x = new StringBuilder("<vchannel>");
        for (JSONObject t : titles) {
            if (!infoId.equals(t.optString("infoId", String.valueOf(t.getInt("vid"))))) {
                continue;
            }
            for (Site s : sites(t)) {
                if (s.siteId.equals(r.get("siteid"))) {
                    int size = Math.max(1, r.getInt("pagesize", s.episodes.size()));
                    int page = Math.max(1, r.getInt("nowpage", 1));
                    int from = Math.min(s.episodes.size(), (page - 1) * size);
                    x.append(siteXml(s, s.episodes.subList(from, Math.min(s.episodes.size(), from + size))));
                }
            }
        }
        return Response.xml(x.append("</vchannel>").toString());
    }

    private static String siteXml(Site s, List<Episode> episodes) {
        StringBuilder x = new StringBuilder();
        x.append("<site title=\"").append(esc(s.title)).append("\" siteid=\"").append(s.siteId).append("\" total=\"")
                .append(s.episodes.size()).append("\">");
        for (Episode e : episodes) {
            x.append("<episode vid=\"").append(e.id).append("\" title=\"").append(esc(e.title)).append("\" url=\"")
                    .append(esc(e.url)).append("\" extid=\"").append(esc(e.extId)).append("\"/>");
        }
        return x.append("</site>").toString();
    }

    /** RecommendParser: num titles of the same type, most popular first, without the title itself. */
    private Response recommend(Request r) throws JSONException {
        JSONObject self = byVid.get(r.getInt("video", -1));
        List<JSONObject> found = new ArrayList<JSONObject>();
        if (self != null) {
            for (JSONObject t : titles) {
                if (t != self && t.getInt("type") == self.getInt("type")) {
                    found.add(t);
                }
            }
        }
        sort(found, "");
        StringBuilder x = new StringBuilder("<recommend><items>");
        for (JSONObject t : found.subList(0, Math.min(found.size(), r.getInt("num", 4)))) {
            x.append("<item>").append(el("id", t.getInt("vid"))).append(el("title", t.getString("title")))
                    .append(el("coverPic", "poster/" + t.getInt("vid") + ".jpg")).append("</item>");
        }
        return Response.xml(x.append("</items></recommend>").toString());
    }

    // ---------------------------------------------------------------- play

    /** PlayXmlParser: a VOD channel (vt 3) whose files live under this server's /media/ path. */
    private Response play(Request r) throws JSONException {
        Object[] found = episodesById.get(r.get("id"));
        JSONObject title = byVid.get(r.getInt("id", -1));
        if (found == null && title != null && !playlinks(title).isEmpty()) {
            // a title's own id (a live channel, a sports clip) plays its first video
            found = new Object[] {title, playlinks(title).get(0)};
        }
        if (found == null) {
            return Response.xml("<root><error code=\"404\"/></root>");
        }
        JSONObject t = (JSONObject) found[0];
        Episode e = (Episode) found[1];
        boolean vipRequest = "tv.android.vip".equals(r.get("type"));
        if (t.getInt("vip") != 0 && !vipRequest) {
            // VIP titles are only served to VIP requests (the app decides who may ask for them).
            return Response.xml("<root><error code=\"401\"/></root>");
        }
        int dur = t.getInt("duration") * 60;
        String name = isSeries(t) ? t.getString("title") + " " + e.title : t.getString("title");
        StringBuilder x = new StringBuilder("<root>");
        x.append("<channel id=\"").append(e.id).append("\" dur=\"").append(dur).append("\" vt=\"3\" nm=\"")
                .append(esc(name)).append("\">");
        x.append("<point><item type=\"1\" time=\"").append(Math.min(90, dur / 10)).append("\" title=\"片头\"/>")
                .append("<item type=\"2\" time=\"").append(Math.max(0, dur - 120)).append("\" title=\"片尾\"/></point>");
        x.append("<file cur=\"2\">");
        int[][] files = {{0, 480, 270, 400}, {1, 640, 360, 800}, {2, 1280, 720, 1500}, {3, 1920, 1080, 3000}};
        for (int[] f : files) {
            int vip = f[0] == 3 ? 1 : 0;
            if (vip == 1 && !vipRequest) {
                continue;
            }
            x.append("<item bitrate=\"").append(f[3]).append("\" ft=\"").append(f[0]).append("\" rid=\"media/")
                    .append(e.id).append('_').append(f[0]).append(".mp4\" width=\"").append(f[1]).append("\" height=\"")
                    .append(f[2]).append("\" vip=\"").append(vip).append("\"/>");
        }
        x.append("</file></channel>");
        SimpleDateFormat st = new SimpleDateFormat("EEE MMM dd HH:mm:ss 'GMT' yyyy", Locale.US);
        st.setTimeZone(TimeZone.getTimeZone("GMT"));
        String now = st.format(new Date());
        for (int[] f : files) {
            x.append("<dt ft=\"").append(f[0]).append("\">").append(el("sh", mediaHost)).append(el("st", now))
                    .append(el("bwt", 0)).append(el("bh", mediaHost)).append(el("port", 80))
                    .append(el("key", Md5Util.md5(e.id + ":" + f[0]).substring(0, 8))).append("</dt>");
        }
        return Response.xml(x.append("</root>").toString());
    }

    /** PlayRequest (form POST): finds the site episode by its UrlCodec-encoded url and answers with media urls. */
    private Response virtualPlay(Request r) throws JSONException {
        String url = r.get("url");
        Episode found = null;
        for (Object[] te : episodesById.values()) {
            Episode e = (Episode) te[1];
            if (e.url != null && e.siteId != null && e.siteId.equals(r.get("site")) && url.equals(UrlCodec.encrypt(e.url))) {
                found = e;
            }
        }
        JSONObject answer = new JSONObject();
        if (found == null) {
            answer.put("result", false).put("info", "not found").put("next", "").put("step", 0).put("weburl", "");
            System.out.println("[stubserver] virtual play: no episode for url " + url + " site " + r.get("site"));
            return Response.json(answer.toString());
        }
        JSONArray m4u = new JSONArray();
        JSONArray m3u = new JSONArray();
        JSONArray segm4u = new JSONArray();
        // Only ft 1 and 2 are offered for any site episode, each with one segment whose duration
        // and filesize are fixed numbers, not values measured from a media file.
        for (int ft = 1; ft <= 2; ft++) {
            String base = "http://" + mediaHost + "/media/" + found.id + "_" + ft;
            m4u.put(new JSONObject().put("ft", ft).put("url", base + ".mp4"));
            m3u.put(new JSONObject().put("ft", ft).put("url", base + ".m3u8"));
            segm4u.put(new JSONObject().put("ft", ft).put("urls", new JSONArray().put(new JSONObject().put("segno", 0)
                    .put("duration", 2700000L).put("filesize", 1048576L).put("url", base + ".mp4"))));
        }
        JSONObject play = new JSONObject().put("defaulttype", "m3u8").put("defaultft", 2).put("playertype", 0)
                .put("mayParse", false).put("parseurl", "").put("m4u", m4u).put("m3u", m3u).put("segm4u", segm4u);
        answer.put("result", true).put("info", "ok").put("next", "play").put("step", 1).put("weburl", found.url)
                .put("play", play);
        System.out.println("[stubserver] virtual play: site " + r.get("site") + " extid " + r.get("extid") + " -> "
                + found.id);
        return Response.json(answer.toString());
    }

    private Response media(Request r) {
        String key = r.get("key");
        if (key.length() > 0) {
            String time;
            try {
                long ms = Long.parseLong(key, 16);
                time = KeyUtil.encode(ms).equals(key) ? new Date(ms).toString() : "not a KeyUtil key";
            } catch (NumberFormatException e) {
                time = "not a KeyUtil key";
            }
            System.out.println("[stubserver] media " + r.path + " key " + key + " (" + time + ") ft " + r.get("ft"));
        }
        if (r.path.endsWith(".m3u8")) {
            String seg = r.path.substring(r.path.lastIndexOf('/') + 1).replace(".m3u8", ".ts");
            return new Response(200, "application/vnd.apple.mpegurl", Response.utf8("#EXTM3U\n#EXT-X-TARGETDURATION:10\n"
                    + "#EXTINF:10,\n" + seg + "\n#EXT-X-ENDLIST\n"));
        }
        // Media bodies are 4096 zero bytes rather than playable video; a .m3u8 request gets a
        // one-segment playlist whose .ts segment is answered the same way.
        return new Response(200, r.path.endsWith(".ts") ? "video/mp2t" : "video/mp4", new byte[4096]);
    }

    // ---------------------------------------------------------------- CMS: category, home, sport, special

    /** CategoryListTask: categories whose titles are the app's title_* strings. */
    private JSONArray categories() throws JSONException {
        JSONArray in = data.getJSONArray("categories");
        JSONArray out = new JSONArray();
        for (int i = 0; i < in.length(); i++) {
            JSONObject c = in.getJSONObject(i);
            String title = c.getString("title");
            if (c.has("titleRes") && appStrings.containsKey(c.getString("titleRes"))) {
                title = appStrings.get(c.getString("titleRes"));
            }
            out.put(new JSONObject().put("id", c.getInt("id")).put("title", title).put("icon", image(c.getString("icon")))
                    .put("bgimg", c.getString("bgimg").length() > 0 ? image(c.getString("bgimg")) : "")
                    .put("color", c.getInt("color")).put("epg_id", c.getInt("epg_id"))
                    .put("layout_type", c.getInt("layout_type")));
        }
        return out;
    }

    /** HomeListTask: the hot page's tiles (type 1 home video, 2 special, else video; id 101 = history). */
    private JSONArray home(JSONArray in) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = 0; i < in.length(); i++) {
            JSONObject c = in.getJSONObject(i);
            JSONObject o = new JSONObject().put("id", c.getInt("id")).put("type", c.getInt("type"))
                    .put("title", c.getString("title")).put("icon", image(c.getString("icon")))
                    .put("bgimg", c.getString("bgimg").length() > 0 ? image(c.getString("bgimg")) : "")
                    .put("color", c.getInt("color")).put("epg_id", c.getInt("epg_id"))
                    .put("layout_type", c.getInt("layout_type"));
            if (c.has("children")) {
                o.put("children", home(c.getJSONArray("children")));
            }
            out.put(o);
        }
        return out;
    }

    /** SportListTask: the sports categories. */
    private JSONArray sportCategories() throws JSONException {
        JSONArray in = data.getJSONArray("sports");
        JSONArray out = new JSONArray();
        for (int i = 0; i < in.length(); i++) {
            JSONObject c = in.getJSONObject(i);
            out.put(new JSONObject().put("id", c.getInt("id")).put("epg_id", c.getInt("epg_id"))
                    .put("title", c.getString("title")));
        }
        return out;
    }

    /** SpecialListParser: the topics, leaving out the fields named by "less". */
    private Response specials(Request r) throws JSONException {
        List<String> less = list(r.get("less"));
        JSONArray in = data.getJSONArray("topics");
        JSONArray out = new JSONArray();
        for (int i = 0; i < in.length(); i++) {
            JSONObject o = topic(in.getJSONObject(i));
            for (String field : less) {
                o.remove(field);
            }
            out.put(o);
        }
        return Response.json(dataArray(out));
    }

    /** SpecialParser: one topic with its videos. */
    private Response special(int id) throws JSONException {
        JSONArray in = data.getJSONArray("topics");
        for (int i = 0; i < in.length(); i++) {
            if (in.getJSONObject(i).getInt("id") == id) {
                return Response.json(new JSONObject().put("data", topic(in.getJSONObject(i))).toString());
            }
        }
        return Response.text(404, "no such special");
    }

    private JSONObject topic(JSONObject s) throws JSONException {
        JSONArray videos = new JSONArray();
        List<Integer> vids = ints(s.getJSONArray("vids"));
        for (int i = 0; i < vids.size(); i++) {
            JSONObject t = byVid.get(vids.get(i));
            videos.put(new JSONObject().put("id", s.getInt("id") * 100 + i + 1).put("epg_id", t.getInt("vid"))
                    .put("title", t.getString("title")).put("img", poster(t)).put("vip", t.getInt("vip")));
        }
        return new JSONObject().put("id", s.getInt("id")).put("title", s.getString("title"))
                .put("cover_img", image(s.getString("cover_img"))).put("bgimg", image(s.getString("bgimg")))
                .put("videos", videos);
    }

    // ---------------------------------------------------------------- schedule

    /** CollectionParser: the live centre's days from yesterday to six days ahead, made from today's date. */
    private Response schedule() throws JSONException {
        JSONObject sc = data.getJSONObject("schedule");
        JSONArray catalogs = sc.getJSONArray("catalogs");
        JSONArray matches = sc.getJSONArray("matches");
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        day.setTimeZone(CHINA);
        time.setTimeZone(CHINA);
        StringBuilder x = new StringBuilder("<collection>");
        x.append(el("id", sc.getInt("id"))).append(el("title", sc.getString("title")));
        for (int d = -1; d <= 6; d++) {
            Calendar midnight = Calendar.getInstance(CHINA);
            midnight.set(Calendar.HOUR_OF_DAY, 0);
            midnight.set(Calendar.MINUTE, 0);
            midnight.set(Calendar.SECOND, 0);
            midnight.set(Calendar.MILLISECOND, 0);
            midnight.add(Calendar.DAY_OF_MONTH, d);
            List<long[]> sections = new ArrayList<long[]>();
            for (int i = 0; i < matches.length(); i++) {
                JSONObject m = matches.getJSONObject(i);
                if (!ints(m.getJSONArray("days")).contains(d)) {
                    continue;
                }
                long start;
                // Matches are not fixed events: each is placed on a day offset from today, either
                // relative to the current time (rounded down to five minutes, never before that
                // day's midnight) or at a clock time taken from the data.
                if (m.has("relStart")) {
                    long now = System.currentTimeMillis() + m.getInt("relStart") * 60000L;
                    start = Math.max(midnight.getTimeInMillis(), now - now % 300000L);
                } else {
                    String[] hm = m.getString("start").split(":");
                    start = midnight.getTimeInMillis() + (Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1])) * 60000L;
                }
                sections.add(new long[] {start, start + m.getInt("minutes") * 60000L, i});
            }
            Collections.sort(sections, new Comparator<long[]>() {
                @Override
                public int compare(long[] a, long[] b) {
                    return a[0] < b[0] ? -1 : a[0] == b[0] ? 0 : 1;
                }
            });
            String dayText = day.format(midnight.getTime());
            x.append("<sections day=\"").append(dayText).append("\">");
            long now = System.currentTimeMillis();
            for (long[] s : sections) {
                JSONObject m = matches.getJSONObject((int) s[2]);
                JSONObject cat = catalogs.getJSONObject(0);
                for (int c = 0; c < catalogs.length(); c++) {
                    if (catalogs.getJSONObject(c).getInt("id") == m.getInt("catalog")) {
                        cat = catalogs.getJSONObject(c);
                    }
                }
                String status = now < s[0] ? "未开始" : now <= s[1] ? "直播中" : "已结束";
                x.append("<section>").append(el("id", dayText + s[2])).append(el("title", m.getString("title")))
                        .append(el("start_time", time.format(new Date(s[0])))).append(el("end_time", time.format(new Date(s[1]))))
                        .append("<catalog>").append(el("id", cat.getInt("id"))).append(el("title", cat.getString("title")))
                        .append("</catalog><stream>").append(el("id", m.getString("channel_id")))
                        .append(el("title", cat.getString("title") + "直播")).append(el("channel_id", m.getString("channel_id")))
                        .append(el("ispay", m.getInt("ispay"))).append(el("status", status)).append("</stream></section>");
            }
            x.append("</sections>");
        }
        return Response.xml(x.append("</collection>").toString());
    }

    // ---------------------------------------------------------------- update, stats, way, passport

    /**
     * UpdateInfoParser: offers the data's version when it is newer than the version sent (sv);
     * -Dstubserver.update=VERSION offers another version.
     */
    private Response update(Request r) throws JSONException {
        JSONObject u = data.getJSONObject("update");
        u.put("version_name", System.getProperty("stubserver.update", u.getString("version_name")));
        boolean newer = compareVersions(r.get("sv"), u.getString("version_name")) < 0;
        String host = r.host.length() > 0 ? r.host : "update.api.example";
        JSONObject answer = new JSONObject().put("isupdate", newer).put("update_log", u.getString("update_log"))
                .put("update_url", r.scheme + "://" + host + "/" + u.getString("file"))
                .put("version_name", u.getString("version_name")).put("version_code", u.getInt("version_code"))
                .put("size", u.getString("size")).put("mode", u.getInt("mode"));
        System.out.println("[stubserver] update check from version " + r.get("sv") + " (channel " + r.get("channel")
                + "): " + (newer ? "offers " + u.getString("version_name") : "up to date"));
        return Response.json(answer.toString());
    }

    /** DacReporter: the query is the keyed report bytes through ByteEncoder; printed decoded, answered 200. */
    private Response dac(Request r) throws JSONException {
        String raw = r.rawQuery;
        String plain = null;
        try {
            byte[] keyed = android.util.Base64.decode(raw, android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP);
            if (new String(ByteEncoder.encode(keyed), "ISO-8859-1").equals(raw)) {
                byte[] key = data.getString("dacKey").getBytes("UTF-8");
                byte[] msg = new byte[keyed.length];
                for (int i = 0; i < keyed.length; i++) {
                    msg[i] = (byte) (keyed[i] - key[i % key.length]);
                }
                plain = new String(msg, "UTF-8");
            }
        } catch (Exception e) {
            plain = null;
        }
        System.out.println("[stubserver] DAC report: " + (plain != null ? plain : raw));
        return Response.text(200, "ok");
    }

    /** WayThread.fetchWayData: settings encrypted with the request's index; user and device printed. */
    private Response wayGet(Request r) throws JSONException {
        int index = r.getInt("index", 1);
        String user = r.get("ustr").length() > 0 ? decodeWay(r.get("ustr"), index) : "";
        String device = r.get("dstr").length() > 0 ? decodeWay(r.get("dstr"), index) : "";
        System.out.println("[stubserver] way get: user '" + user + "' device '" + device + "' index " + index);
        JSONObject w = data.getJSONObject("way");
        JSONObject answer = new JSONObject().put("iscool", w.getInt("iscool")).put("localcode", w.getString("localcode"))
                .put("time", System.currentTimeMillis()).put("daytype", w.getInt("daytype"))
                .put("nightbeg", w.getInt("nightbeg")).put("nightend", w.getInt("nightend"))
                .put("dctime", w.getLong("dctime")).put("usertype", w.getInt("usertype")).put("ppi", w.getString("ppi"));
        System.out.println("[stubserver] way ppi '" + CodecUtil.decode(w.getString("ppi")) + "'");
        return Response.text(200, CryptoUtil.encrypt(answer.toString(), index));
    }

    private static String decodeWay(String value, int index) {
        try {
            return java.net.URLDecoder.decode(CryptoUtil.decrypt(value, index), "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    /** WayThread post: the usage data, decrypted with the index and printed. */
    private Response wayPost(Request r) {
        int index = r.getInt("index", 1);
        String data;
        try {
            data = CryptoUtil.decrypt(r.get("data"), index);
        } catch (Exception e) {
            data = r.get("data");
        }
        System.out.println("[stubserver] way post: time " + r.get("time") + " data " + data);
        return Response.text(200, "ok");
    }

    /** LoginRequest: password or token login against the accounts; the JSON is CryptoUtil-encrypted (index 0). */
    private Response login(Request r, boolean byToken) throws JSONException {
        String username = r.get("username");
        JSONObject account = null;
        JSONArray accounts = data.getJSONArray("accounts");
        for (int i = 0; i < accounts.length(); i++) {
            if (accounts.getJSONObject(i).getString("username").equals(username)) {
                account = accounts.getJSONObject(i);
            }
        }
        JSONObject answer = new JSONObject();
        if (account == null) {
            answer.put("errorCode", 1).put("message", "用户名不存在");
        } else if (byToken ? !token(account).equals(r.get("token"))
                : !account.getString("password").equals(r.get("password"))) {
            answer.put("errorCode", byToken ? 6 : 5).put("message", byToken ? "登录已过期，请重新登录" : "用户名或密码错误");
        } else {
            JSONObject vip = new JSONObject().put("viptype", account.getInt("viptype"))
                    .put("isyearvip", account.getInt("isyearvip")).put("validdate", account.getString("validdate"))
                    .put("isvalid", account.getInt("isvalid"));
            JSONObject profile = new JSONObject().put("username", username).put("nickname", account.getString("nickname"));
            answer.put("errorCode", 0).put("message", "登录成功")
                    .put("result", new JSONObject().put("token", token(account)).put("userprofile", profile).put("vipinfo", vip));
        }
        System.out.println("[stubserver] passport " + (byToken ? "token" : "password") + " login '" + username
                + "': errorCode " + answer.getInt("errorCode"));
        return Response.text(200, CryptoUtil.encrypt(answer.toString(), 0));
    }

    /** The same token for the same account on every run, so a saved token logs in again. */
    private static String token(JSONObject account) throws JSONException {
        return Md5Util.md5(account.getString("username") + ":" + account.getString("password"));
    }

    // ---------------------------------------------------------------- catalogue helpers

    private static final class Episode {
        String id;
        String title;
        String url;
        String extId;
        String siteId;
    }

    private static final class Site {
        String siteId;
        String title;
        List<Episode> episodes = new ArrayList<Episode>();
    }

    /** Playlinks: "episodes" (titled), else "episodeCount" numbered 1..n, else one for a film. Ids vid*1000+n. */
    private static List<Episode> playlinks(JSONObject t) throws JSONException {
        List<Episode> out = new ArrayList<Episode>();
        if (t.has("sites")) {
            return out;
        }
        int vid = t.getInt("vid");
        JSONArray titled = t.optJSONArray("episodes");
        int n = titled != null ? titled.length() : t.optInt("episodeCount", 1);
        for (int i = 1; i <= n; i++) {
            Episode e = new Episode();
            e.id = String.valueOf(vid * 1000 + i);
            e.title = titled != null ? titled.getString(i - 1) : t.has("episodeCount") ? String.valueOf(i) : t.getString("title");
            out.add(e);
        }
        return out;
    }

    /** Virtual sites: count numbered episodes each; ids vid*1000+siteid*100+n, pages on v.siteN.example. */
    private static List<Site> sites(JSONObject t) throws JSONException {
        List<Site> out = new ArrayList<Site>();
        JSONArray a = t.optJSONArray("sites");
        if (a == null) {
            return out;
        }
        for (int i = 0; i < a.length(); i++) {
            JSONObject so = a.getJSONObject(i);
            Site s = new Site();
            s.siteId = so.getString("siteid");
            s.title = so.getString("title");
            for (int n = 1; n <= so.getInt("count"); n++) {
                Episode e = new Episode();
                e.id = String.valueOf(t.getInt("vid") * 1000 + Integer.parseInt(s.siteId) * 100 + n);
                e.title = String.valueOf(n);
                e.url = "http://v.site" + s.siteId + ".example/play/" + e.id + ".html";
                e.extId = "x" + e.id;
                e.siteId = s.siteId;
                s.episodes.add(e);
            }
            out.add(s);
        }
        return out;
    }

    /** Titles listed under an EPG type: 75099 = every VIP title, a sports epg_id = its videos, else type. */
    private List<JSONObject> ofType(int type) throws JSONException {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject t : titles) {
            if (type == VIP_CHANNEL ? t.getInt("vip") != 0 : t.has("sport") ? t.getInt("sport") == type : t.getInt("type") == type) {
                out.add(t);
            }
        }
        return out;
    }

    /** An empty tag, the app's "all" label or its VIP default label choose everything. */
    private boolean matchesTag(List<String> values, String tag) {
        if (tag.length() == 0 || tag.equals(appStrings.get("list_tag_all")) || tag.equals(appStrings.get("title_vip_default"))) {
            return true;
        }
        return values.contains(tag);
    }

    /** "" most popular first, "g" best marked first, "n" newest first. */
    private static void sort(List<JSONObject> list, final String order) {
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int c;
                if ("g".equals(order)) {
                    c = Double.compare(number(b.optString("mark")), number(a.optString("mark")));
                } else if ("n".equals(order)) {
                    c = Double.compare(number(b.optString("year")), number(a.optString("year")));
                } else {
                    c = b.optInt("hot") - a.optInt("hot");
                }
                return c != 0 ? c : a.optInt("vid") - b.optInt("vid");
            }
        });
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean isSeries(JSONObject t) {
        return t.has("episodeCount") || t.has("episodes") || t.has("sites");
    }

    private static int available(JSONObject t) throws JSONException {
        if (t.has("sites")) {
            return t.getJSONArray("sites").getJSONObject(0).getInt("count");
        }
        return playlinks(t).size();
    }

    /** Series: the number of episodes (numeric, shown as "all n" when finished, "updated to n" otherwise). */
    private static String vsTitle(JSONObject t) throws JSONException {
        return isSeries(t) ? String.valueOf(available(t)) : "";
    }

    private static int vsValue(JSONObject t) {
        return isSeries(t) ? (t.optInt("finished", 0) != 0 ? 3 : 4) : 0;
    }

    private String poster(JSONObject t) throws JSONException {
        return image("poster/" + t.getInt("vid") + ".jpg");
    }

    private String slot(JSONObject t) throws JSONException {
        return image("slot/" + t.getInt("vid") + ".jpg");
    }

    private String image(String path) {
        return path.startsWith("http") ? path : imageHost + path;
    }

    private static String dataArray(JSONArray a) throws JSONException {
        return new JSONObject().put("data", a).toString();
    }

    private static List<String> splitList(String s) {
        List<String> out = new ArrayList<String>();
        for (String one : s.split(",")) {
            out.add(one.trim());
        }
        return out;
    }

    private static List<String> list(String s) {
        List<String> out = new ArrayList<String>();
        if (s.contains(",")) {
            return splitList(s);
        }
        out.add(s.trim());
        return out;
    }

    private static List<Integer> ints(JSONArray a) throws JSONException {
        List<Integer> out = new ArrayList<Integer>();
        for (int i = 0; a != null && i < a.length(); i++) {
            out.add(a.getInt(i));
        }
        return out;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? (int) number(x[i]) : 0;
            int q = i < y.length ? (int) number(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static String el(String name, Object value) {
        return "<" + name + ">" + esc(String.valueOf(value)) + "</" + name + ">";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** name → text of every <string> in the app's values/*.xml (empty when the resources are not there). */
    private static Map<String, String> readAppStrings(File dir) {
        Map<String, String> out = new LinkedHashMap<String, String>();
        File[] files = dir.listFiles();
        if (files == null) {
            return out;
        }
        Pattern p = Pattern.compile("<string\\s+name=\"([^\"]+)\"[^>]*>(.*?)</string>", Pattern.DOTALL);
        for (File f : files) {
            if (!f.getName().endsWith(".xml")) {
                continue;
            }
            try {
                Matcher m = p.matcher(new String(readAll(new FileInputStream(f)), "UTF-8"));
                while (m.find()) {
                    out.put(m.group(1), m.group(2).trim().replace("\\'", "'").replace("\\\"", "\""));
                }
            } catch (IOException e) {
                // skip the file
            }
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** One plain w×h PNG of a single colour (the placeholder for every image). */
    private static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    raw.write(rgb >> 16 & 0xff);
                    raw.write(rgb >> 8 & 0xff);
                    raw.write(rgb & 0xff);
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw.toByteArray());
            deflater.finish();
            ByteArrayOutputStream deflated = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (!deflater.finished()) {
                deflated.write(buf, 0, deflater.deflate(buf));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            d.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream header = new DataOutputStream(ihdr);
            header.writeInt(w);
            header.writeInt(h);
            header.write(new byte[] {8, 2, 0, 0, 0});
            chunk(d, "IHDR", ihdr.toByteArray());
            chunk(d, "IDAT", deflated.toByteArray());
            chunk(d, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream d, String type, byte[] body) throws IOException {
        d.writeInt(body.length);
        byte[] t = type.getBytes("ISO-8859-1");
        d.write(t);
        d.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        d.writeInt((int) crc.getValue());
    }
}
