// Replacement for the news server: serves the articles of articles.json beside this file, with categories and paging.
package stubs.news;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubs.adcamp.JsonServer;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Rows are the articles of one category (all of them for Recommend), newest first; read counts
 * grow with incrementRead. The data file can be moved with the system property news.articles.
 */
public class NewsServer extends JsonServer {
    private final JsonArray categories;
    private final List<JsonObject> articles = new ArrayList<>();

    public NewsServer() throws IOException {
        String file = System.getProperty("news.articles", "stubs/src/main/java/stubs/news/articles.json");
        try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            JsonObject data = JsonParser.parseReader(reader).getAsJsonObject();
            categories = data.getAsJsonArray("Categories");
            for (JsonElement e : data.getAsJsonArray("Articles")) {
                articles.add(e.getAsJsonObject());
            }
        }
        articles.sort(Comparator.comparing((JsonObject a) -> a.get("PublishTimeStr").getAsString()).reversed());
    }

    @Override
    protected JsonObject answer(String path, JsonObject baseReq, JsonObject data) {
        switch (path) {
            case "NewsArticle/getCategories":
                return ok(categories);
            case "NewsArticle/getRows":
                return page(rows(strOf(data, "Category")), intOf(data, "PageNum", 1), intOf(data, "PageSize", 10));
            case "NewsArticle/getRecommend": {
                // Pages wrap around, so every page number gives articles of the category.
                List<JsonObject> rows = rows(strOf(data, "Category"));
                int size = Math.min(intOf(data, "PageSize", 10), rows.size());
                int from = Math.max(0, intOf(data, "PageNum", 1) - 1) * size;
                List<JsonObject> out = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    out.add(rows.get((from + i) % rows.size()));
                }
                return ok(out);
            }
            case "NewsArticle/getDetails": {
                JsonObject a = find(data);
                if (a == null) {
                    return fail(FAIL, "文章不存在");
                }
                JsonObject o = row(a);
                o.add("Content", a.get("Content"));
                o.add("NewsCategory", a.get("Type"));
                return ok(o);
            }
            case "NewsArticle/incrementRead": {
                JsonObject a = find(data);
                if (a == null) {
                    return fail(FAIL, "文章不存在");
                }
                a.addProperty("ReadCount", a.get("ReadCount").getAsInt() + 1);
                return ok(a.get("ReadCount"));
            }
            default:
                return null;
        }
    }

    private List<JsonObject> rows(String category) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : articles) {
            if (category.isEmpty() || "Recommend".equals(category) || category.equals(a.get("Type").getAsString())) {
                out.add(row(a));
            }
        }
        return out;
    }

    private static JsonObject row(JsonObject a) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"Id", "Type", "Title", "CoverImgs", "PublishTimeStr", "ReadCount"}) {
            o.add(key, a.get(key));
        }
        return o;
    }

    private JsonObject find(JsonObject data) {
        long id = data.has("Id") ? data.get("Id").getAsLong() : -1;
        return articles.stream().filter(a -> a.get("Id").getAsLong() == id).findFirst().orElse(null);
    }
}
