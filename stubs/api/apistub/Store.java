// Stand-in for the app's backend: the in-memory state of the REST API stand-in.
// Content (course weeks, recipes, products, events...) is read from seed.json at start; everything the
// app sends (users, devices, test results, well-being scores, weights, enrolments, enquiries, forum posts)
// lives in the public collections below, so tests can read and change it directly.
package apistub;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class Store {

    // ---------------------------------------------------------------- seeded content (seed.json)

    public static class Seed {
        public Map<String, Map<String, String>> options;   // list name -> (id -> title)
        public List<Video> intro_videos;
        public List<Week> weeks;
        public Map<String, String> mental_statements;      // statement id -> text
        public List<MealType> meal_types;
        public List<CuisineType> cuisine_types;
        public List<Recipe> recipes;
        public List<Product> products;
        public List<Happening> events;
        public List<Happening> activities;
        public List<Logo> logos;
        public List<BonusGroup> bonus_videos;
        public List<ForumCategory> forum_categories;
    }

    public static class Video { public String uuid, title, url, description, featured; }

    public static class Week {
        public int week_no;
        public String topic;
        public List<Video> videos;
        public List<Reading> reading;
        public List<Worksheet> worksheets;
    }

    public static class Reading { public String uuid, title, image, pdf; }

    public static class Worksheet {
        public String uuid, title, image, intro_title, description;
        public List<String> intro_images;                   // null: no intro screen
        public List<Question> questions;
        public transient int week_no;                       // filled in after loading
    }

    /** A question with images is a picture question; an option with an image is a picture option. */
    public static class Question {
        public String uuid, title, answer;                  // answer = uuid of the right option
        public List<String> images;
        public List<Option> options;
    }

    public static class Option { public String uuid, text, image; }

    public static class MealType { public String uuid, name, description, image; }

    public static class CuisineType { public String uuid, name; }

    public static class Recipe {
        public String uuid, name, meal_type, cuisine_type, category, calories, preparation_time, image, overview;
        public List<String> ingredients, instructions;
    }

    public static class Product {
        public String uuid, name, price, color, details;
        public List<String> images;
        public List<Size> sizes;
        public List<String> similar;                        // uuids of similar products
    }

    public static class Size { public String name; public int available; }

    /** An event or an activity: own or partner, free or paid. */
    public static class Happening {
        public String uuid, name, schedule, price, address, latitude, longitude, details, date_at, time_at,
                media_type, video, image, paid_url, email;
        public boolean partner, paid;
    }

    public static class Logo { public String uuid, image; }

    public static class BonusGroup { public String title; public List<BonusVideo> list; }

    public static class BonusVideo { public String uuid, video_url; }

    public static class ForumCategory { public String uuid, name, description, image; }

    // ---------------------------------------------------------------- state written by the app

    public static class User {
        public String uuid, name, email, password, phone, type, share_data;
        public String auth_token;                           // the latest one handed out by login
        public String otp;                                  // pending password-reset OTP
        public String picture;                              // URL of the picture, null when none
        public String picture_data;                         // the string the app sent for it
        public String age = "", gender = "", height_ft = "", height_inch = "";
        public int current_week = 1;
        public int is_fill_add_info = 0;
        public Map<String, Object> additional_information = new LinkedHashMap<>();
        public TreeMap<Integer, Double> weights = new TreeMap<>(); // week_no -> kg
        public long registered_at = System.currentTimeMillis();
        public Long last_weight_at;                         // when a weight was last stored
    }

    public static class Device {
        public String device_uuid, fcm_token, device_type, apns;
        public String user_uuid;                            // null until a user logs in on it
    }

    public static class TestResult {
        public String user_uuid, worksheet_uuid, started_at;
        public int week_no, right, total;
        public Map<String, String> answers = new LinkedHashMap<>(); // question uuid -> selected option uuid
        public long submitted_at = System.currentTimeMillis();
    }

    /** One well-being questionnaire: per statement, which of the five columns was ticked. */
    public static class WellBeingScore {
        public String user_uuid;
        public int week_no, total;                          // total: 1 (none of the time) .. 5 (all of the time) per statement
        public Map<String, String> answers = new LinkedHashMap<>(); // statement id -> column name
        public long submitted_at = System.currentTimeMillis();
    }

    public static class Enrolment {
        public String user_uuid, item_uuid;                 // item: an event or an activity
        public long at = System.currentTimeMillis();
    }

    public static class Enquiry {
        public String uuid, user_uuid, product_uuid, product_size;
        public long at = System.currentTimeMillis();
    }

    public static class ForumPost {
        public String uuid, category_uuid, user_uuid, name, description;
        public String image_data;                           // the string the app sent, "" when none
        public String image_url;                            // null when no image
        public int id;
        public Set<String> votes = new LinkedHashSet<>();   // user uuids
        public Set<String> flags = new LinkedHashSet<>();
        public long at = System.currentTimeMillis();
    }

    public static class ForumComment {
        public String uuid, forum_uuid, user_uuid, comment, image_data, image_url;
        public Set<String> votes = new LinkedHashSet<>();
        public Set<String> flags = new LinkedHashSet<>();
        public long at = System.currentTimeMillis();
    }

    public final Seed seed;
    public final Map<String, User> users = new LinkedHashMap<>();             // by uuid
    public final Map<String, Device> devices = new LinkedHashMap<>();         // by device_uuid
    public final List<TestResult> results = new ArrayList<>();
    public final List<WellBeingScore> scores = new ArrayList<>();
    public final List<Enrolment> eventEnrolments = new ArrayList<>();
    public final List<Enrolment> activityEnrolments = new ArrayList<>();
    public final List<Enquiry> enquiries = new ArrayList<>();
    public final Map<String, ForumPost> forumPosts = new LinkedHashMap<>();   // by uuid, oldest first
    public final Map<String, ForumComment> forumComments = new LinkedHashMap<>();

    public Store(Seed seed) {
        this.seed = seed;
        for (Week w : seed.weeks) for (Worksheet ws : w.worksheets) ws.week_no = w.week_no;
    }

    /** Reads seed.json from the class path, else from stubs/api/seed.json under the working directory. */
    public static Store fromSeed() {
        Gson gson = new Gson();
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream("seed.json")) {
            if (in != null) {
                return new Store(gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class));
            }
            Path file = Paths.get("stubs", "api", "seed.json");
            try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                return new Store(gson.fromJson(r, Seed.class));
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not found on the class path nor at stubs/api/seed.json", e);
        }
    }

    // ---------------------------------------------------------------- look-ups

    public User findUserByEmail(String email) {
        if (email == null) return null;
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    public Week week(int weekNo) {
        for (Week w : seed.weeks) if (w.week_no == weekNo) return w;
        return null;
    }

    public Worksheet worksheet(String uuid) {
        for (Week w : seed.weeks) for (Worksheet ws : w.worksheets) if (ws.uuid.equals(uuid)) return ws;
        return null;
    }

    public TestResult result(String userUuid, String worksheetUuid) {
        for (TestResult r : results)
            if (r.user_uuid.equals(userUuid) && r.worksheet_uuid.equals(worksheetUuid)) return r;
        return null;
    }

    /** Worksheets of a week that the user has no result for. */
    public int pendingWorksheets(String userUuid, int weekNo) {
        Week w = week(weekNo);
        if (w == null) return 0;
        int pending = 0;
        for (Worksheet ws : w.worksheets) if (result(userUuid, ws.uuid) == null) pending++;
        return pending;
    }

    public Recipe recipe(String uuid) {
        for (Recipe r : seed.recipes) if (r.uuid.equals(uuid)) return r;
        return null;
    }

    public Product product(String uuid) {
        for (Product p : seed.products) if (p.uuid.equals(uuid)) return p;
        return null;
    }

    public Happening event(String uuid) {
        for (Happening h : seed.events) if (h.uuid.equals(uuid)) return h;
        return null;
    }

    public Happening activity(String uuid) {
        for (Happening h : seed.activities) if (h.uuid.equals(uuid)) return h;
        return null;
    }

    public ForumCategory forumCategory(String uuid) {
        for (ForumCategory c : seed.forum_categories) if (c.uuid.equals(uuid)) return c;
        return null;
    }
}
