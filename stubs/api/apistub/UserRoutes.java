// Stand-in for the app's backend: the routes that read or change a user's own state — account,
// devices, password reset, profile, questionnaire, weights, leaderboard, course progress, tests and the
// well-being scale. Field names are those that com.rensara.webservice.ApiInterface sends; reply keys are
// the property names of com.rensara.model.*.
package apistub;

import apistub.ApiServer.ApiError;
import apistub.ApiServer.Req;
import apistub.Store.Question;
import apistub.Store.Option;
import apistub.Store.TestResult;
import apistub.Store.User;
import apistub.Store.WellBeingScore;
import apistub.Store.Worksheet;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.UUID;
import java.util.regex.Pattern;

import static apistub.ApiServer.fail;
import static apistub.ApiServer.ok;

/**
 * Handles the user routes of the in-memory backend. register() binds each path on the ApiServer to
 * a handler that reads the request fields, checks them, changes the shared Store (users, devices,
 * weights, test results, well-being scores) and returns a reply map built from ok(). A failed
 * check throws ApiError, except in account creation, which catches it and returns fail() with an
 * errors list. Most routes call user(), so they need a prior login: user() compares the request
 * token with the one login last stored, and sign-out clears that token. post_test takes its user
 * from the test data instead.
 */
class UserRoutes {

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    /** The five columns of the well-being scale, scored 1 to 5. */
    static final String[] COLUMNS = {"none_of_the_time", "rarely", "some_of_the_time", "often", "all_of_the_time"};
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final ApiServer server;
    private final Store store;
    private final SecureRandom random = new SecureRandom();

    UserRoutes(ApiServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.post("register", this::register);
        server.post("login", this::login);
        server.post("password/email", this::forgetPassword);
        server.post("reset/password", this::resetPassword);
        server.post("device/registration", this::deviceRegistration);
        server.post("user/fcm/registration", this::fcmRegistration);
        server.post("user/fcm/deregistration", this::signOut);
        server.post("profile/my_profile", r -> profileReply(user(r), "Profile details."));
        server.post("profile/edit_profile", this::editProfile);
        server.post("profile/edit_picture", this::editPicture);
        server.post("profile/additional_information", this::additionalInformation);
        server.post("user/week_status", this::weekStatus);
        server.post("user/weight-update-duration", this::weightUpdateDuration);
        server.post("user/weekly_weight", this::weeklyWeight);
        server.post("user/leaderboard", this::leaderboard);
        server.post("user/week_unlock", this::weekUnlock);
        server.post("worksheet/test/status", this::testStatus);
        server.post("user/post_test", this::postTest);
        server.post("worksheet/results", this::worksheetResults);
        server.post("worksheet/week/results", this::weekResults);
        server.post("user/mental-health-score", this::mentalHealthScore);
        server.post("user/mental-health-previous-all-week-score", this::previousScores);
    }

    // ---------------------------------------------------------------- account

    private Map<String, Object> register(Req r) {
        try {
            String name = r.required("name", "name");
            String email = r.required("email", "email");
            String phone = r.required("phone", "phone");
            String password = r.required("password", "password");
            if (!EMAIL.matcher(email).matches()) throw new ApiError("422", "The email must be a valid email address.");
            if (password.length() < 8) throw new ApiError("422", "The password must be at least 8 characters.");
            if (store.findUserByEmail(email) != null) throw new ApiError("422", "The email has already been taken.");

            User u = new User();
            u.uuid = UUID.randomUUID().toString();
            u.name = name;
            u.email = email;
            u.phone = phone;
            u.password = password;
            u.type = r.text("type");
            u.share_data = r.text("share_data");
            store.users.put(u.uuid, u);

            Map<String, Object> m = ok("Your account has been created.");
            m.put("errors", List.of("Your account has been created."));   // the app toasts errors[0] on success
            m.put("data", userJson(u));
            return m;
        } catch (ApiError e) {
            Map<String, Object> m = fail(e.code, e.getMessage());
            m.put("errors", List.of(e.getMessage()));
            return m;
        }
    }

    private Map<String, Object> login(Req r) {
        String email = r.required("email", "email");
        String password = r.required("password", "password");
        User u = store.findUserByEmail(email);
        if (u == null || !u.password.equals(password)) throw new ApiError("401", "These credentials do not match our records.");
        u.auth_token = UUID.randomUUID().toString().replace("-", "");
        if (!r.text("device_uuid").isEmpty()) storeDevice(r, u.uuid);

        Map<String, Object> data = userJson(u);
        data.put("auth_token", u.auth_token);
        Map<String, Object> m = ok("You have logged in.");
        m.put("data", data);
        return m;
    }

    private Map<String, Object> forgetPassword(Req r) {
        String email = r.required("email", "email");
        User u = store.findUserByEmail(email);
        if (u == null) throw new ApiError("404", "We can't find a user with that email address.");
        u.otp = String.format("%04d", random.nextInt(10000));
        Map<String, Object> m = ok("We have emailed you an OTP to reset your password.");
        m.put("OTP", u.otp);
        return m;
    }

    private Map<String, Object> resetPassword(Req r) {
        String email = r.required("email", "email");
        String password = r.required("password", "password");
        String token = r.required("token", "OTP");
        User u = store.findUserByEmail(email);
        if (u == null) throw new ApiError("404", "We can't find a user with that email address.");
        if (u.otp == null || !u.otp.equals(token)) throw new ApiError("422", "This OTP is invalid.");
        if (password.length() < 8) throw new ApiError("422", "The password must be at least 8 characters.");
        u.password = password;
        u.otp = null;
        return ok("Your password has been reset.");
    }

    // ---------------------------------------------------------------- devices

    private Store.Device storeDevice(Req r, String userUuid) {
        String id = r.required("device_uuid", "device uuid");
        Store.Device d = store.devices.computeIfAbsent(id, k -> new Store.Device());
        d.device_uuid = id;
        if (!r.text("fcm_token").isEmpty()) d.fcm_token = r.text("fcm_token");
        d.device_type = r.text("device_type");
        d.apns = r.text("apns");
        if (userUuid != null) d.user_uuid = userUuid;
        return d;
    }

    private Map<String, Object> deviceRegistration(Req r) {
        storeDevice(r, null);
        return ok("Device registered.");
    }

    private Map<String, Object> fcmRegistration(Req r) {
        User u = account(r);
        storeDevice(r, u.uuid);
        return ok("Device registered for notifications.");
    }

    private Map<String, Object> signOut(Req r) {
        User u = account(r);
        Store.Device d = store.devices.get(r.text("device_uuid"));
        if (d != null && u.uuid.equals(d.user_uuid)) store.devices.remove(d.device_uuid);
        u.auth_token = null;
        return ok("You have been signed out.");
    }

    // ---------------------------------------------------------------- profile

    /** The user named by user_uuid; 401 when there is none (the app then drops its session). */
    User account(Req r) {
        User u = store.users.get(r.text("user_uuid"));
        if (u == null) throw new ApiError("401", "Your session has expired. Please log in again.");
        return u;
    }

    /** The user named by user_uuid whose latest login token came as x-auth-token; 401 otherwise. */
    User user(Req r) {
        User u = account(r);
        if (u.auth_token == null || !u.auth_token.equals(r.token)) throw new ApiError("401", "Your session has expired. Please log in again.");
        return u;
    }

    Map<String, Object> userJson(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uuid", u.uuid);
        m.put("name", u.name);
        m.put("email", u.email);
        m.put("phone", u.phone);
        m.put("age", u.age);
        m.put("gender", u.gender);
        m.put("height_ft", u.height_ft);
        m.put("height_inch", u.height_inch);
        m.put("weight", u.weights.isEmpty() ? "" : kg(u.weights.lastEntry().getValue()));
        m.put("picture", u.picture);
        m.put("is_fill_add_info", u.is_fill_add_info);
        m.put("current_week", u.current_week);
        return m;
    }

    private Map<String, Object> profileReply(User u, String message) {
        Map<String, Object> m = ok(message);
        m.put("user", userJson(u));
        return m;
    }

    private Map<String, Object> editProfile(Req r) {
        User u = user(r);
        String name = r.required("name", "name");
        String email = r.required("email", "email");
        if (!EMAIL.matcher(email).matches()) throw new ApiError("422", "The email must be a valid email address.");
        User owner = store.findUserByEmail(email);
        if (owner != null && owner != u) throw new ApiError("422", "The email has already been taken.");
        String age = number(r, "age", "age", 1, 120);
        String heightFt = number(r, "height_ft", "height (ft)", 1, 9);
        String heightInch = number(r, "height_inch", "height (inch)", 0, 11.99);
        String weight = number(r, "weight", "weight", 20, 400);
        String gender = r.text("gender");
        if (!gender.isEmpty() && !store.seed.options.get("gender").containsKey(gender))
            throw new ApiError("422", "The selected gender is invalid.");
        String password = r.text("password");
        if (!password.isEmpty()) {
            if (password.length() < 8) throw new ApiError("422", "The password must be at least 8 characters.");
            if (!password.equals(r.text("password_confirmation")))
                throw new ApiError("422", "The password confirmation does not match.");
        }

        u.name = name;
        u.email = email;
        u.phone = r.text("phone");
        u.age = age;
        u.gender = gender;
        u.height_ft = heightFt;
        u.height_inch = heightInch;
        if (!weight.isEmpty()) {
            u.weights.put(u.current_week, Double.parseDouble(weight));
            u.last_weight_at = System.currentTimeMillis();
        }
        if (!password.isEmpty()) u.password = password;
        return profileReply(u, "Your profile has been updated.");
    }

    /** An optional number field: "" when empty, else it must lie between min and max. */
    private static String number(Req r, String field, String label, double min, double max) {
        String v = r.text(field);
        if (v.isEmpty()) return v;
        try {
            double d = Double.parseDouble(v);
            if (d >= min && d <= max) return v;
        } catch (NumberFormatException ignored) {
            // reported below
        }
        throw new ApiError("422", "The " + label + " must be a number between " + kg(min) + " and " + kg(max) + ".");
    }

    private Map<String, Object> editPicture(Req r) {
        User u = user(r);
        String image = r.required("image", "image");
        u.picture_data = image;
        u.picture = server.image("profile-" + u.uuid + "-" + Integer.toHexString(image.hashCode()) + ".png");
        return profileReply(u, "Your profile picture has been updated.");
    }

    private Map<String, Object> additionalInformation(Req r) {
        User u = user(r);
        String name = r.required("name", "name");
        String age = number(r, "age", "age", 1, 120);
        if (age.isEmpty()) throw new ApiError("422", "The age field is required.");
        Map<String, Object> answers = new LinkedHashMap<>();
        // form field -> option list it picks from
        String[][] fields = {{"gender", "gender"}, {"gender_at_birth_time", "gender_same_at_birth"},
                {"ethnicity", "ethnicity"}, {"religion", "religion"}, {"employment_status", "employment_status"},
                {"sexual_orientation", "sexual_orientation"}, {"pregnant", "pregnant"}, {"disability", "disability"},
                {"mental_illness", "mental_illness"}, {"learning_disability", "learning_disability"}};
        for (String[] f : fields) {
            String label = f[0].replace('_', ' ');
            String v = r.required(f[0], label);
            if (!store.seed.options.get(f[1]).containsKey(v)) throw new ApiError("422", "The selected " + label + " is invalid.");
            answers.put(f[0], v);
        }
        List<String> coMorbidities = new ArrayList<>(r.all("co_morbidities[]"));
        if (coMorbidities.isEmpty()) throw new ApiError("422", "Please select co-morbidities.");
        for (String id : coMorbidities)
            if (!store.seed.options.get("co_morbidities").containsKey(id)) throw new ApiError("422", "The selected co-morbidity is invalid.");
        answers.put("co_morbidities", coMorbidities);

        u.name = name;
        u.age = age;
        u.gender = (String) answers.get("gender");
        u.additional_information = answers;
        u.is_fill_add_info = 1;
        return profileReply(u, "Your information has been saved.");
    }

    // ---------------------------------------------------------------- weeks and weights

    private Map<String, Object> weekStatus(Req r) {
        User u = user(r);
        Map<String, Object> m = ok("Week " + u.current_week + " is active.");
        m.put("current_week", u.current_week);
        m.put("is_weight_updated", u.weights.containsKey(u.current_week) ? 1 : 0);
        return m;
    }

    private Map<String, Object> weightUpdateDuration(Req r) {
        User u = user(r);
        long since = u.last_weight_at != null ? u.last_weight_at : u.registered_at;
        Map<String, Object> m = ok(u.last_weight_at != null ? "Days since your last weight update." : "Days since you joined.");
        m.put("duration", (int) ((System.currentTimeMillis() - since) / DAY));
        return m;
    }

    private Map<String, Object> weeklyWeight(Req r) {
        User u = user(r);
        Map<String, Object> m = ok(u.weights.isEmpty() ? "No weight recorded yet." : "Your weekly weights.");
        m.put("user", u.name);
        m.put("height_ft", u.height_ft);
        m.put("height_inch", u.height_inch);
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map.Entry<Integer, Double> e : u.weights.entrySet()) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("week_no", String.valueOf(e.getKey()));
            d.put("weight", kg(e.getValue()));
            data.add(d);
        }
        if (u.weights.isEmpty()) {
            m.put("weight", "");
            m.put("loss_gain", "");
            m.put("weight_difference", "");
        } else {
            double first = u.weights.firstEntry().getValue(), latest = u.weights.lastEntry().getValue();
            m.put("weight", kg(latest));
            m.put("loss_gain", latest < first ? "loss" : latest > first ? "gain" : "no change");
            m.put("weight_difference", kg(Math.abs(first - latest)));
        }
        m.put("total_week", String.valueOf(data.size()));
        m.put("data", data);
        return m;
    }

    /** Ranks users by percentage of weight lost: first stored weight against the latest one. */
    private Map<String, Object> leaderboard(Req r) {
        User me = user(r);
        List<Standing> now = ranking(false), before = ranking(true);
        List<Map<String, Object>> rows = new ArrayList<>();
        Standing mine = null;
        for (Standing s : now) {
            Standing prev = find(before, s.user);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("uuid", s.user.uuid);
            row.put("user", s.user.name);
            row.put("user_picture", s.user.picture);
            row.put("user_picture_set", pictureSet(s.user));
            row.put("current_week_rank", String.valueOf(s.rank));
            row.put("previous_week_rank", prev == null ? null : String.valueOf(prev.rank));
            row.put("loss_percent", s.percent);
            rows.add(row);
            if (s.user == me) mine = s;
        }
        Standing myPrev = find(before, me);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("name", me.name);
        user.put("picture", me.picture);
        user.put("picture_set", pictureSet(me));

        Map<String, Object> m = ok(mine == null ? "Update your weight to join the leaderboard." : "Leaderboard.");
        m.put("user_current_rank", mine == null ? null : String.valueOf(mine.rank));
        m.put("user_previous_rank", myPrev == null || mine == null ? null : String.valueOf(myPrev.rank));
        m.put("user_loss_percent", mine == null ? null : mine.percent);
        m.put("user", user);
        m.put("data", rows);
        return m;
    }

    private static class Standing {
        User user;
        double lossPercent;
        String percent;
        int rank;
    }

    /** Users with a stored weight, best loss first; "previous" uses only the weeks before each user's current week. */
    private List<Standing> ranking(boolean previous) {
        List<Standing> list = new ArrayList<>();
        for (User u : store.users.values()) {
            NavigableMap<Integer, Double> w = previous ? u.weights.headMap(u.current_week, false) : u.weights;
            if (w.isEmpty()) continue;
            Standing s = new Standing();
            s.user = u;
            double first = w.firstEntry().getValue();
            s.lossPercent = (first - w.lastEntry().getValue()) / first * 100;
            s.percent = BigDecimal.valueOf(s.lossPercent).setScale(1, RoundingMode.HALF_UP).toPlainString();
            list.add(s);
        }
        list.sort(Comparator.comparingDouble((Standing s) -> -s.lossPercent));
        for (int i = 0; i < list.size(); i++) {
            Standing s = list.get(i);
            boolean tie = i > 0 && list.get(i - 1).percent.equals(s.percent);
            s.rank = tie ? list.get(i - 1).rank : i + 1;
        }
        return list;
    }

    private static Standing find(List<Standing> list, User u) {
        for (Standing s : list) if (s.user == u) return s;
        return null;
    }

    private Map<String, Object> pictureSet(User u) {
        if (u.picture == null) return null;
        Map<String, Object> set = new LinkedHashMap<>();
        for (String k : new String[]{"fifty", "hundred", "onefifty", "twohundred", "original"}) set.put(k, u.picture);
        return set;
    }

    /** 82.50 -> "82.5", 80.0 -> "80". */
    static String kg(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private Map<String, Object> weekUnlock(Req r) {
        User u = user(r);
        int week;
        try {
            week = Integer.parseInt(r.required("week_no", "week no"));
        } catch (NumberFormatException e) {
            throw new ApiError("422", "The week no must be a number.");
        }
        if (week < 1) throw new ApiError("422", "The week no must be between 1 and 12.");
        week = Math.min(week, 12);
        Map<String, Object> m;
        if (week > u.current_week) {
            u.current_week = week;
            m = ok("Week " + week + " is now unlocked.");
        } else {
            m = ok("Week " + week + " is already unlocked.");
        }
        m.put("current_week", u.current_week);
        m.put("is_weight_updated", u.weights.containsKey(u.current_week) ? 1 : 0);
        return m;
    }

    // ---------------------------------------------------------------- worksheet tests

    private Worksheet worksheet(String uuid) {
        Worksheet ws = store.worksheet(uuid);
        if (ws == null) throw new ApiError("404", "Worksheet not found.");
        return ws;
    }

    private Map<String, Object> testStatus(Req r) {
        User u = user(r);
        Worksheet ws = worksheet(r.required("worksheet_uuid", "worksheet uuid"));
        boolean done = store.result(u.uuid, ws.uuid) != null;
        Map<String, Object> m = ok(done ? "You have already completed this worksheet." : "This worksheet is ready to take.");
        m.put("test_status", done ? "completed" : "pending");
        m.put("tag", done ? "false" : "true");
        return m;
    }

    private Map<String, Object> postTest(Req r) {
        JsonObject data;
        try {
            data = JsonParser.parseString(r.required("test_data", "test data")).getAsJsonObject();
        } catch (RuntimeException e) {
            if (e instanceof ApiError) throw e;
            throw new ApiError("422", "The test data must be a JSON object.");
        }
        User u = store.users.get(string(data, "user_uuid"));
        if (u == null) throw new ApiError("401", "Your session has expired. Please log in again.");
        Worksheet ws = worksheet(string(data, "worksheet_uuid"));
        if (ws.week_no > u.current_week) throw new ApiError("422", "Week " + ws.week_no + " is not unlocked yet.");
        if (store.result(u.uuid, ws.uuid) != null) throw new ApiError("422", "You have already completed this worksheet.");

        Map<String, String> selected = new LinkedHashMap<>();
        JsonArray answers = data.has("data") && data.get("data").isJsonArray() ? data.getAsJsonArray("data") : new JsonArray();
        for (JsonElement e : answers) {
            if (!e.isJsonObject()) continue;
            selected.put(string(e.getAsJsonObject(), "question_uuid"), string(e.getAsJsonObject(), "selected_option_uuid"));
        }
        TestResult result = new TestResult();
        result.user_uuid = u.uuid;
        result.worksheet_uuid = ws.uuid;
        result.week_no = ws.week_no;
        result.started_at = string(data, "started_at");
        for (Question q : ws.questions) {
            String choice = selected.get(q.uuid);
            if (choice == null || choice.isEmpty()) throw new ApiError("422", "Please answer every question.");
            if (option(q, choice) == null) throw new ApiError("422", "The selected answer is not an option of \"" + q.title + "\".");
            result.answers.put(q.uuid, choice);
            if (choice.equals(q.answer)) result.right++;
        }
        result.total = ws.questions.size();
        store.results.add(result);

        int total = store.week(ws.week_no).worksheets.size();
        int pending = store.pendingWorksheets(u.uuid, ws.week_no);
        Map<String, Object> summery = new LinkedHashMap<>();
        summery.put("result", resultRows(ws, result));
        Map<String, Object> m = ok("You scored " + result.right + " out of " + result.total + ".");
        m.put("summery", summery);
        m.put("week_no", ws.week_no);
        m.put("week_total_worksheet", String.valueOf(total));
        m.put("week_responded_total", String.valueOf(total - pending));
        m.put("week_pending_test", String.valueOf(pending));
        return m;
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static Option option(Question q, String uuid) {
        for (Option o : q.options) if (o.uuid.equals(uuid)) return o;
        return null;
    }

    private List<Map<String, Object>> resultRows(Worksheet ws, TestResult result) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Question q : ws.questions) {
            Option mine = option(q, result.answers.getOrDefault(q.uuid, ""));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("question", q.title);
            row.put("your_answer", mine == null ? "" : mine.text);
            // The app reads a null correct_answer as "answered right".
            row.put("correct_answer", mine != null && mine.uuid.equals(q.answer) ? null : option(q, q.answer).text);
            rows.add(row);
        }
        return rows;
    }

    private Map<String, Object> worksheetResults(Req r) {
        User u = user(r);
        Worksheet ws = worksheet(r.required("worksheet_uuid", "worksheet uuid"));
        TestResult result = store.result(u.uuid, ws.uuid);
        if (result == null) throw new ApiError("404", "You have not taken this test yet.");
        Map<String, Object> m = ok("You scored " + result.right + " out of " + result.total + ".");
        m.put("week_no", String.valueOf(ws.week_no));
        m.put("worksheet", ws.title);
        m.put("results", resultRows(ws, result));
        return m;
    }

    private Map<String, Object> weekResults(Req r) {
        User u = user(r);
        int week = r.text("week_no").isEmpty() ? u.current_week : parseWeek(r.text("week_no"));
        int total = store.week(week).worksheets.size();
        int pending = store.pendingWorksheets(u.uuid, week);
        Map<String, Object> m = ok("Week " + week + ": " + (total - pending) + " of " + total + " worksheets done.");
        m.put("worksheets", total);
        m.put("responded", total - pending);
        m.put("pending", pending);
        return m;
    }

    private int parseWeek(String s) {
        try {
            int w = Integer.parseInt(s);
            if (store.week(w) != null) return w;
        } catch (NumberFormatException ignored) {
            // reported below
        }
        throw new ApiError("404", "Week " + s + " not found.");
    }

    // ---------------------------------------------------------------- well-being scale

    private Map<String, Object> mentalHealthScore(Req r) {
        User u = user(r);
        JsonArray rows;
        try {
            rows = JsonParser.parseString(r.required("score_data", "score data")).getAsJsonObject().getAsJsonArray("data");
            if (rows == null) throw new IllegalStateException();
        } catch (RuntimeException e) {
            if (e instanceof ApiError) throw e;
            throw new ApiError("422", "The score data must be {\"data\":[...]}.");
        }
        WellBeingScore score = new WellBeingScore();
        score.user_uuid = u.uuid;
        score.week_no = u.current_week;
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            String statement = string(row, "statement");
            if (!store.seed.mental_statements.containsKey(statement)) throw new ApiError("422", "Unknown statement " + statement + ".");
            String picked = null;
            for (int i = 0; i < COLUMNS.length; i++) {
                if (row.has(COLUMNS[i]) && row.get(COLUMNS[i]).getAsInt() == 1) {
                    if (picked != null) throw new ApiError("422", "Please choose one option per statement.");
                    picked = COLUMNS[i];
                    score.total += i + 1;
                }
            }
            if (picked == null) throw new ApiError("422", "Please select all options.");
            score.answers.put(statement, picked);
        }
        if (!score.answers.keySet().containsAll(store.seed.mental_statements.keySet()))
            throw new ApiError("422", "Please select all options.");
        store.scores.removeIf(s -> s.user_uuid.equals(u.uuid) && s.week_no == score.week_no);
        store.scores.add(score);
        return ok("Thank you. Your well-being score for week " + score.week_no + " has been saved.");
    }

    private Map<String, Object> previousScores(Req r) {
        User u = user(r);
        List<WellBeingScore> mine = new ArrayList<>();
        for (WellBeingScore s : store.scores) if (s.user_uuid.equals(u.uuid)) mine.add(s);
        mine.sort(Comparator.comparingInt(s -> s.week_no));
        List<Map<String, Object>> results = new ArrayList<>();
        for (WellBeingScore s : mine) {
            List<Map<String, Object>> scores = new ArrayList<>();
            for (Map.Entry<String, String> a : s.answers.entrySet()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("uuid", s.user_uuid + "-" + s.week_no + "-" + a.getKey());
                row.put("statement", a.getKey());
                row.put("statement_desc", store.seed.mental_statements.get(a.getKey()));
                for (String c : COLUMNS) row.put(c, c.equals(a.getValue()) ? 1 : 0);
                scores.add(row);
            }
            Map<String, Object> week = new LinkedHashMap<>();
            week.put("week_no", String.valueOf(s.week_no));
            week.put("total", s.total);
            week.put("scores", scores);
            results.add(week);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("results", results);
        Map<String, Object> m = ok(results.isEmpty() ? "No well-being scores yet." : "Your well-being scores.");
        m.put("data", data);
        return m;
    }
}
