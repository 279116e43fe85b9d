// Part of the stand-in for the app's own server (api/gateway/mobile/..., see README "The stand-in server").
package stubserver.handlers;

import com.google.gson.JsonObject;

import stubserver.State;

/**
 * The web pages the app opens by URL (SharedPrefs.getBaseUrl() + "privacy", "vendors/...") as plain
 * pages, their titles and text from data.json "pages"; vendors/app.json is the H5Paths map of
 * MainService.getH5Path (not in the BaseJson envelope).
 */
public class WebPages {
    private final State state;

    public WebPages(State state) {
        this.state = state;
    }

    /**
     * The pictures the data names (vendors/img/NAME.png) are plain placeholders: one solid square,
     * its colour taken from the name.
     */
    public byte[] image(String path) {
        if (!path.matches("vendors/img/[A-Za-z0-9_-]+\\.png")) return null;
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(0x808080 | (path.hashCode() & 0x7f7f7f)));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (java.io.IOException e) {
            return null;
        }
        return out.toByteArray();
    }

    /** {content type, body}, or null when there is no such page. */
    public String[] page(String path, String base) {
        if (path.equals("vendors/app.json")) {
            JsonObject paths = new JsonObject();
            JsonObject p = state.obj("config").getAsJsonObject("path");
            paths.addProperty("QRcode-Open-Door", p.get("qrcodeOpenDoor").getAsString());
            paths.addProperty("CommunityGuide", p.get("communityGuide").getAsString());
            paths.addProperty("MyWorkmate", p.get("myWorkmate").getAsString());
            paths.addProperty("community_home", p.get("communityHome").getAsString());
            paths.addProperty("community_list", p.get("communityList").getAsString());
            paths.addProperty("recommendUrl", p.get("recommendUrl").getAsString());
            paths.addProperty("support", p.get("support").getAsString());
            JsonObject o = new JsonObject();
            o.add("path", paths);
            return new String[]{"application/json; charset=UTF-8", o.toString().replace("{base}", base)};
        }
        JsonObject pages = state.obj("pages");
        String key = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        if (!pages.has(key) && pages.has(key + "/index.html")) key = key + "/index.html";
        if (!pages.has(key)) return null;
        JsonObject page = pages.getAsJsonObject(key);
        String title = escape(page.get("title").getAsString());
        String text = escape(page.get("text").getAsString());
        return new String[]{"text/html; charset=UTF-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>" + text + "</p></body></html>"};
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
