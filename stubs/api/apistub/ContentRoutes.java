// Stand-in for the app's backend: the routes that serve the seeded content — option lists, intro and
// course material, worksheet questions, well-being statements, recipes, merchandise (and enquiries),
// events and activities (and enrolments), partner logos, bonus videos — and the forum.
// Field names are those that com.rensara.webservice.ApiInterface sends; reply keys are the property
// names of com.rensara.model.*. The locale parameter is accepted and ignored (content is English).
package apistub;

import apistub.ApiServer.ApiError;
import apistub.ApiServer.Req;
import apistub.Store.ForumCategory;
import apistub.Store.ForumComment;
import apistub.Store.ForumPost;
import apistub.Store.Happening;
import apistub.Store.Option;
import apistub.Store.Product;
import apistub.Store.Question;
import apistub.Store.Recipe;
import apistub.Store.User;
import apistub.Store.Week;
import apistub.Store.Worksheet;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static apistub.ApiServer.ok;

class ContentRoutes {

    private static final String[] OPTION_LISTS = {"gender", "gender_same_at_birth", "disability", "sexual_orientation",
            "pregnant", "employment_status", "religion", "ethnicity", "mental_illness", "learning_disability", "co_morbidities"};

    private final ApiServer server;
    private final Store store;
    private final UserRoutes users;

    ContentRoutes(ApiServer server, UserRoutes users) {
        this.server = server;
        this.store = server.store;
        this.users = users;
    }

    void register() {
        for (String list : OPTION_LISTS) server.get(list, r -> map(store.seed.options.get(list)));
        server.get("mental_statements", r -> map(store.seed.mental_statements));
        server.get("intro_videos", this::introVideos);
        server.post("course/videos", this::courseVideos);
        server.post("course/reading_materials", this::readingMaterials);
        server.post("course/worksheets", this::worksheets);
        server.post("course/worksheet/questions", this::questions);
        server.get("meal_types", this::mealTypes);
        server.post("meal_types/cuisine", this::mealTypeCuisines);
        server.post("cuisine_types/cuisine", this::cuisineRecipes);
        server.get("cuisines/{uuid}", this::recipeDetail);
        server.get("products", this::products);
        server.get("products/{uuid}", this::productDetail);
        server.post("users/product_enquiry", this::productEnquiry);
        server.get("events", this::events);
        server.get("events/{uuid}", r -> detail(happening(store.event(r.pathParam), "Event"), "event"));
        server.post("user/event_enroll", r -> enrol(r, "event"));
        server.get("activities", this::activities);
        server.get("activities/{uuid}", r -> detail(happening(store.activity(r.pathParam), "Activity"), "activity"));
        server.post("user/activity_enroll", r -> enrol(r, "activity"));
        server.get("logos", this::logos);
        server.get("bonus_videos", this::bonusVideos);
        server.get("forum_categories", this::forumCategories);
        server.post("forum_categories/forums", this::forums);
        server.post("forum/comments", this::forumComments);
        server.post("user/post_forum", this::postForum);
        server.post("user/post_forum_comment", this::postComment);
        server.post("user/post_forum_vote", r -> mark(r, false, false));
        server.post("user/post_forum_flag", r -> mark(r, false, true));
        server.post("user/post_forum_comment_vote", r -> mark(r, true, false));
        server.post("user/post_forum_comment_flag", r -> mark(r, true, true));
    }

    private static Map<String, Object> map(Map<String, String> data) {
        Map<String, Object> m = ok("Records found.");
        m.put("total", String.valueOf(data.size()));
        m.put("data", data);
        return m;
    }

    private static Map<String, Object> list(List<?> data) {
        Map<String, Object> m = ok(data.isEmpty() ? "No records found." : "Records found.");
        m.put("total", String.valueOf(data.size()));
        m.put("data", data);
        return m;
    }

    private static String slug(String s) {
        return s.toLowerCase().replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", "");
    }

    // ---------------------------------------------------------------- course

    private Map<String, Object> introVideos(Req r) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Store.Video v : store.seed.intro_videos) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("uuid", v.uuid);
            d.put("title", v.title);
            d.put("url", v.url);
            d.put("description", v.description);
            data.add(d);
        }
        return list(data);
    }

    private Week week(Req r) {
        String no = r.required("week_no", "week no");
        try {
            Week w = store.week(Integer.parseInt(no));
            if (w != null) return w;
        } catch (NumberFormatException ignored) {
            // reported below
        }
        throw new ApiError("404", "Week " + no + " not found.");
    }

    private Map<String, Object> courseVideos(Req r) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Store.Video v : week(r).videos) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("uuid", v.uuid);
            d.put("title", v.title);
            d.put("url", v.url);
            d.put("featured", v.featured);
            data.add(d);
        }
        return list(data);
    }

    private Map<String, Object> readingMaterials(Req r) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Store.Reading m : week(r).reading) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("uuid", m.uuid);
            d.put("title", m.title);
            d.put("image", server.image(m.image));
            d.put("image_set", server.imageSet(m.image));
            d.put("pdf", server.file(m.pdf));
            data.add(d);
        }
        return list(data);
    }

    /** A worksheet without an intro sends description and intro_images as null: the app then skips the intro screen. */
    private Map<String, Object> worksheets(Req r) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Worksheet ws : week(r).worksheets) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("uuid", ws.uuid);
            d.put("title", ws.title);
            d.put("image", server.image(ws.image));
            d.put("image_set", server.imageSet(ws.image));
            d.put("intro_title", ws.intro_title == null ? "" : ws.intro_title);
            d.put("description", ws.description);
            List<String> intro = null;
            if (ws.intro_images != null) {
                intro = new ArrayList<>();
                for (String img : ws.intro_images) intro.add(server.image(img));
            }
            d.put("intro_images", intro);
            data.add(d);
        }
        return list(data);
    }

    /**
     * question_type "1": a text question; "2": a picture question (its images are shown above the options).
     * option_type "1": a text option, text in option_value; "2": a picture option, text in option_text
     * and the picture URL in option_value. answer is "1" on the right option.
     */
    private Map<String, Object> questions(Req r) {
        Worksheet ws = store.worksheet(r.required("worksheet_uuid", "worksheet uuid"));
        if (ws == null) throw new ApiError("404", "Worksheet not found.");
        List<Map<String, Object>> questions = new ArrayList<>();
        for (Question q : ws.questions) {
            boolean picture = q.images != null && !q.images.isEmpty();
            List<String> images = new ArrayList<>();
            if (picture) for (String img : q.images) images.add(server.image(img));
            List<Map<String, Object>> options = new ArrayList<>();
            for (Option o : q.options) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("uuid", o.uuid);
                d.put("option_type", o.image == null ? "1" : "2");
                d.put("option_text", o.text);
                d.put("option_value", o.image == null ? o.text : server.image(o.image));
                d.put("answer", o.uuid.equals(q.answer) ? "1" : "0");
                options.add(d);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("uuid", q.uuid);
            d.put("title", q.title);
            d.put("question_type", picture ? "2" : "1");
            d.put("type_text", picture ? "Look at the picture and choose one answer" : "Choose one answer");
            d.put("images", images);
            d.put("options", options);
            questions.add(d);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uuid", ws.uuid);
        data.put("title", ws.title);
        data.put("week_no", ws.week_no);
        data.put("question", questions);
        Map<String, Object> m = ok(questions.size() + " questions.");
        m.put("data", data);
        return m;
    }

    // ---------------------------------------------------------------- recipes

    private Map<String, Object> mealTypes(Req r) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Store.MealType t : store.seed.meal_types) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("uuid", t.uuid);
            d.put("name", t.name);
            d.put("slug", slug(t.name));
            d.put("description", t.description);
            d.put("image", server.image(t.image));
            d.put("image_set", server.imageSet(t.image));
            data.add(d);
        }
        return list(data);
    }

    private String cuisineName(String uuid) {
        for (Store.CuisineType c : store.seed.cuisine_types) if (c.uuid.equals(uuid)) return c.name;
        return "";
    }

    private Map<String, Object> recipeJson(Recipe rc) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("uuid", rc.uuid);
        d.put("name", rc.name);
        d.put("slug", slug(rc.name));
        d.put("calories_gain", rc.calories);
        d.put("preparation_time", rc.preparation_time);
        d.put("ingredients_no", String.valueOf(rc.ingredients.size()));
        d.put("ingredients_details", "<ul><li>" + String.join("</li><li>", rc.ingredients) + "</li></ul>");
        d.put("instructions", "<ol><li>" + String.join("</li><li>", rc.instructions) + "</li></ol>");
        d.put("overview", rc.overview);
        d.put("category_id", slug(rc.category));
        d.put("category_name", rc.category);
        d.put("type_id", rc.cuisine_type);
        d.put("type_name", cuisineName(rc.cuisine_type));
        d.put("meal_type_id", rc.meal_type);
        d.put("image", server.image(rc.image));
        d.put("image_set", server.imageSet(rc.image));
        return d;
    }

    /** The recipes of a meal type, grouped by cuisine type (cuisines without such recipes left out). */
    private Map<String, Object> mealTypeCuisines(Req r) {
        String mealType = r.required("meal_type_uuid", "meal type uuid");
        boolean known = false;
        for (Store.MealType t : store.seed.meal_types) known |= t.uuid.equals(mealType);
        if (!known) throw new ApiError("404", "Meal type not found.");
        List<Map<String, Object>> types = new ArrayList<>();
        for (Store.CuisineType c : store.seed.cuisine_types) {
            List<Map<String, Object>> recipes = new ArrayList<>();
            for (Recipe rc : store.seed.recipes)
                if (rc.meal_type.equals(mealType) && rc.cuisine_type.equals(c.uuid)) recipes.add(recipeJson(rc));
            if (recipes.isEmpty()) continue;
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("uuid", c.uuid);
            t.put("name", c.name);
            t.put("list", recipes);
            types.add(t);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("type", types);
        Map<String, Object> m = ok(types.isEmpty() ? "No recipes for this meal type yet." : "Records found.");
        m.put("data", data);
        return m;
    }

    private Map<String, Object> cuisineRecipes(Req r) {
        String cuisine = r.required("cuisine_type_uuid", "cuisine type uuid");
        if (cuisineName(cuisine).isEmpty()) throw new ApiError("404", "Cuisine type not found.");
        List<Map<String, Object>> data = new ArrayList<>();
        for (Recipe rc : store.seed.recipes) if (rc.cuisine_type.equals(cuisine)) data.add(recipeJson(rc));
        return list(data);
    }

    private Map<String, Object> recipeDetail(Req r) {
        Recipe rc = store.recipe(r.pathParam);
        if (rc == null) throw new ApiError("404", "Recipe not found.");
        Map<String, Object> m = ok("Record found.");
        m.put("data", recipeJson(rc));
        return m;
    }

    // ---------------------------------------------------------------- merchandise

    private Map<String, Object> productJson(Product p) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("uuid", p.uuid);
        d.put("name", p.name);
        d.put("slug", slug(p.name));
        d.put("price", p.price);
        d.put("color", p.color);
        d.put("sizes", p.sizes);
        d.put("details", p.details);
        List<String> images = new ArrayList<>();
        for (String img : p.images) images.add(server.image(img));
        d.put("images", images);
        return d;
    }

    private Map<String, Object> products(Req r) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Product p : store.seed.products) data.add(productJson(p));
        return list(data);
    }

    private Product product(String uuid) {
        Product p = store.product(uuid);
        if (p == null) throw new ApiError("404", "Product not found.");
        return p;
    }

    private Map<String, Object> productReply(Product p, String message) {
        List<Map<String, Object>> others = new ArrayList<>();
        for (String uuid : p.similar) if (store.product(uuid) != null) others.add(productJson(store.product(uuid)));
        Map<String, Object> m = ok(message);
        m.put("data", productJson(p));
        m.put("other_products", others);
        return m;
    }

    private Map<String, Object> productDetail(Req r) {
        return productReply(product(r.pathParam), "Record found.");
    }

    private Map<String, Object> productEnquiry(Req r) {
        User u = users.user(r);
        Product p = product(r.required("product_uuid", "product uuid"));
        String size = r.text("product_size");
        if (size.isEmpty()) throw new ApiError("422", "Please select a size from size chart!");
        Store.Size found = null;
        for (Store.Size s : p.sizes) if (s.name.equalsIgnoreCase(size)) found = s;
        if (found == null || found.available != 1) throw new ApiError("422", "Size " + size + " is not available for " + p.name + ".");
        Store.Enquiry e = new Store.Enquiry();
        e.uuid = UUID.randomUUID().toString();
        e.user_uuid = u.uuid;
        e.product_uuid = p.uuid;
        e.product_size = found.name;
        store.enquiries.add(e);
        return productReply(p, "Thank you! We have received your enquiry for " + p.name + " (size " + found.name + ").");
    }

    // ---------------------------------------------------------------- events and activities

    private Happening happening(Happening h, String kind) {
        if (h == null) throw new ApiError("404", kind + " not found.");
        return h;
    }

    /** The fields that events and activities share, as in Events.List and Activities.Data. */
    private Map<String, Object> summary(Happening h) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("uuid", h.uuid);
        d.put("name", h.name);
        d.put("slug", slug(h.name));
        d.put("price", h.price);
        d.put("address", h.address);
        if (h.latitude != null) {
            d.put("latitude", h.latitude);
            d.put("longitude", h.longitude);
        }
        d.put("details", h.details);
        d.put("date_at", h.date_at);
        d.put("time_at", h.time_at);
        d.put("media_type", h.media_type);
        d.put("video", h.video == null ? "" : h.video);
        d.put("image", server.image(h.image));
        d.put("image_set", server.imageSet(h.image));
        return d;
    }

    /** Details add the type of event/activity: own or partner, and for a partner one, paid (paid_url) or free. */
    private Map<String, Object> detail(Happening h, String kind) {
        Map<String, Object> d = summary(h);
        String title = kind.equals("event") ? "Event" : "Activity";
        d.put(kind + "_type", h.partner ? "2" : "1");
        d.put(kind + "_type_desc", (h.partner ? "Partner " : "Own ") + title);
        d.put("partner_" + kind + "_type", h.partner ? (h.paid ? "1" : "2") : "");
        d.put("partner_" + kind + "_type_desc", h.partner ? (h.paid ? "Paid" : "Free") : "");
        d.put("own_email", h.partner ? "" : h.email);
        d.put("non_paid_own_email", !h.partner ? h.email : "");
        d.put("non_paid_partner_email", h.partner && !h.paid ? h.email : "");
        d.put("paid_url", h.paid ? h.paid_url : "");
        Map<String, Object> m = ok("Record found.");
        m.put("data", d);
        return m;
    }

    /** Events grouped under their schedule title, in seed order. */
    private Map<String, Object> events(Req r) {
        Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        for (Happening h : store.seed.events) {
            Map<String, Object> d = summary(h);
            d.put("event_type", h.partner ? "2" : "1");
            groups.computeIfAbsent(h.schedule, k -> new ArrayList<>()).add(d);
        }
        List<Map<String, Object>> schedule = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> g : groups.entrySet()) {
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("title", g.getKey());
            s.put("list", g.getValue());
            schedule.add(s);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("schedule", schedule);
        Map<String, Object> m = ok(schedule.isEmpty() ? "No events." : "Records found.");
        m.put("data", data);
        return m;
    }

    private Map<String, Object> activities(Req r) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Happening h : store.seed.activities) {
            Map<String, Object> d = summary(h);
            d.put("activity_type", h.partner ? "2" : "1");
            d.put("own_email", h.partner ? "" : h.email);
            data.add(d);
        }
        return list(data);
    }

    private Map<String, Object> enrol(Req r, String kind) {
        User u = users.user(r);
        String uuid = r.required(kind + "_uuid", kind + " uuid");
        boolean event = kind.equals("event");
        Happening h = happening(event ? store.event(uuid) : store.activity(uuid), event ? "Event" : "Activity");
        if (h.partner && h.paid)
            throw new ApiError("422", "This is a paid partner " + kind + ". Please book it on the partner's website.");
        List<Store.Enrolment> list = event ? store.eventEnrolments : store.activityEnrolments;
        for (Store.Enrolment e : list)
            if (e.user_uuid.equals(u.uuid) && e.item_uuid.equals(h.uuid))
                throw new ApiError("422", "You have already enrolled in " + h.name + ".");
        Store.Enrolment e = new Store.Enrolment();
        e.user_uuid = u.uuid;
        e.item_uuid = h.uuid;
        list.add(e);
        return ok("You have enrolled in " + h.name + ".");
    }

    // ---------------------------------------------------------------- logos, bonus videos

    private Map<String, Object> logos(Req r) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Store.Logo l : store.seed.logos) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("uuid", l.uuid);
            d.put("image", server.image(l.image));
            data.add(d);
        }
        return list(data);
    }

    private Map<String, Object> bonusVideos(Req r) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("video", store.seed.bonus_videos);
        Map<String, Object> m = ok("Records found.");
        m.put("data", data);
        return m;
    }

    // ---------------------------------------------------------------- forum

    private Map<String, Object> forumCategories(Req r) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (ForumCategory c : store.seed.forum_categories) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("uuid", c.uuid);
            d.put("name", c.name);
            d.put("slug", slug(c.name));
            d.put("description", c.description);
            d.put("image", server.image(c.image));
            data.add(d);
        }
        return list(data);
    }

    private ForumCategory category(String uuid) {
        ForumCategory c = store.forumCategory(uuid);
        if (c == null) throw new ApiError("404", "Forum category not found.");
        return c;
    }

    private ForumPost forumPost(String uuid) {
        ForumPost p = store.forumPosts.get(uuid);
        if (p == null) throw new ApiError("404", "Forum post not found.");
        return p;
    }

    private int commentCount(ForumPost p) {
        int n = 0;
        for (ForumComment c : store.forumComments.values()) if (c.forum_uuid.equals(p.uuid)) n++;
        return n;
    }

    /** A thread as ForumList.Data reads it. */
    private Map<String, Object> postJson(ForumPost p) {
        User author = store.users.get(p.user_uuid);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("uuid", p.uuid);
        d.put("name", p.name);
        d.put("slug", slug(p.name));
        d.put("description", p.description);
        d.put("category_name", category(p.category_uuid).name);
        d.put("posted_by", author == null ? "" : author.name);
        d.put("posted_picture", author == null ? null : author.picture);
        d.put("comments", String.valueOf(commentCount(p)));
        d.put("total_votes", String.valueOf(p.votes.size()));
        d.put("total_flags", String.valueOf(p.flags.size()));
        d.put("forum_picture", p.image_url);
        d.put("forum_picture_set", p.image_url == null ? null : server.imageSet("forum-" + p.uuid + ".png"));
        return d;
    }

    /** Newest thread first. */
    private Map<String, Object> forums(Req r) {
        ForumCategory c = category(r.required("forum_category_uuid", "forum category uuid"));
        List<Map<String, Object>> data = new ArrayList<>();
        for (ForumPost p : store.forumPosts.values()) if (p.category_uuid.equals(c.uuid)) data.add(0, postJson(p));
        return list(data);
    }

    private Map<String, Object> forumComments(Req r) {
        ForumPost p = forumPost(r.required("forum_uuid", "forum uuid"));
        User author = store.users.get(p.user_uuid);
        List<Map<String, Object>> data = new ArrayList<>();
        for (ForumComment c : store.forumComments.values()) {
            if (!c.forum_uuid.equals(p.uuid)) continue;
            User u = store.users.get(c.user_uuid);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("uuid", c.uuid);
            d.put("comment", c.comment);
            d.put("visibility", "1");
            d.put("user_name", u == null ? "" : u.name);
            d.put("profile_picture", u == null ? null : u.picture);
            d.put("comment_attachment", c.image_url);
            d.put("comment_attachment_set", c.image_url == null ? null : server.imageSet("comment-" + c.uuid + ".png"));
            d.put("total_votes", String.valueOf(c.votes.size()));
            d.put("total_flags", String.valueOf(c.flags.size()));
            data.add(d);
        }
        Map<String, Object> m = ok(data.isEmpty() ? "No comments yet." : "Records found.");
        m.put("uuid", p.uuid);
        m.put("title", p.name);
        m.put("category", category(p.category_uuid).name);
        m.put("description", p.description);
        m.put("posted_by", author == null ? "" : author.name);
        m.put("forum_picture", p.image_url);
        m.put("total_comments", String.valueOf(data.size()));
        m.put("total_votes", String.valueOf(p.votes.size()));
        m.put("total_flags", String.valueOf(p.flags.size()));
        m.put("total", String.valueOf(data.size()));
        m.put("data", data);
        return m;
    }

    /** The thread as ForumPost.Forum reads it. */
    private Map<String, Object> forumReply(ForumPost p, String message) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("id", String.valueOf(p.id));
        f.put("uuid", p.uuid);
        f.put("category_id", p.category_uuid);
        f.put("user_id", p.user_uuid);
        f.put("name", p.name);
        f.put("description", p.description);
        f.put("status", "1");
        f.put("image_url", p.image_url == null ? "" : p.image_url);
        Map<String, Object> m = ok(message);
        m.put("total", String.valueOf(commentCount(p)));
        m.put("forum", f);
        return m;
    }

    private Map<String, Object> postForum(Req r) {
        User u = users.user(r);
        ForumCategory c = category(r.required("category_uuid", "category"));
        ForumPost p = new ForumPost();
        p.name = r.required("name", "title");
        p.description = r.required("description", "description");
        p.uuid = UUID.randomUUID().toString();
        p.id = store.forumPosts.size() + 1;
        p.category_uuid = c.uuid;
        p.user_uuid = u.uuid;
        p.image_data = r.text("image");
        p.image_url = p.image_data.isEmpty() ? null : server.image("forum-" + p.uuid + ".png");
        store.forumPosts.put(p.uuid, p);
        return forumReply(p, "Your post has been published.");
    }

    private Map<String, Object> postComment(Req r) {
        User u = users.user(r);
        ForumPost p = forumPost(r.required("forum_uuid", "forum uuid"));
        ForumComment c = new ForumComment();
        c.comment = r.text("comment");
        c.image_data = r.text("image");
        if (c.comment.isEmpty() && c.image_data.isEmpty()) throw new ApiError("422", "The comment field is required.");
        c.uuid = UUID.randomUUID().toString();
        c.forum_uuid = p.uuid;
        c.user_uuid = u.uuid;
        c.image_url = c.image_data.isEmpty() ? null : server.image("comment-" + c.uuid + ".png");
        store.forumComments.put(c.uuid, c);
        return forumReply(p, "Your comment has been posted.");
    }

    /** A vote or a flag on a thread or a comment; once per user each. */
    private Map<String, Object> mark(Req r, boolean onComment, boolean flag) {
        User u = users.user(r);
        ForumPost p;
        Set<String> votes, flags;
        String what;
        if (onComment) {
            String uuid = r.required("forum_comment_uuid", "forum comment uuid");
            ForumComment c = store.forumComments.get(uuid);
            if (c == null) throw new ApiError("404", "Comment not found.");
            p = forumPost(c.forum_uuid);
            votes = c.votes;
            flags = c.flags;
            what = "comment";
        } else {
            p = forumPost(r.required("forum_uuid", "forum uuid"));
            votes = p.votes;
            flags = p.flags;
            what = "post";
        }
        Set<String> target = flag ? flags : votes;
        if (!target.add(u.uuid))
            throw new ApiError("422", "You have already " + (flag ? "flagged" : "voted for") + " this " + what + ".");
        Map<String, Object> m = ok(flag ? "Thank you. The " + what + " has been flagged for review." : "Thank you for your vote.");
        m.put("forum_name", p.name);
        m.put("total_votes", String.valueOf(votes.size()));
        m.put("total_flags", String.valueOf(flags.size()));
        return m;
    }
}
