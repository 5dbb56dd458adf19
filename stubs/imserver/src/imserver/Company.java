package imserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The company the stub server serves, read from its data file (format at the top of
 * stubs/imserver/company.txt): the SSID, organisations, users and apps, with lookups for every
 * handler. Read-only after loading except a user's password (PWD) and details (SUI).
 */
public class Company {

    public static class Org {
        public String id, parentID, name;
        public int index;
    }

    public static class User {
        public String id, account, password, name, orgID, mobile;
        /** More details by their BAUser.TAG2DB_MAP key (SEX, JOB, EMAIL...), in file order. */
        public final Map<String, String> infos = new LinkedHashMap<>();

        public boolean isAdmin() {
            return "1".equals(infos.get("ADMIN"));
        }
    }

    public static class App {
        public String id, name, icon, url, code;
    }

    public String ssid = "", name = "";
    private final List<Org> orgs = new ArrayList<>();
    private final List<User> users = new ArrayList<>();
    private final List<App> apps = new ArrayList<>();

    public static Company load(Path file) throws IOException {
        Company c = new Company();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
                case "company":
                    c.ssid = f[1];
                    c.name = f[2];
                    break;
                case "org":
                    Org o = new Org();
                    o.id = f[1];
                    o.parentID = f[2];
                    o.name = f[3];
                    o.index = Integer.parseInt(f[4]);
                    c.orgs.add(o);
                    break;
                case "user":
                    User u = new User();
                    u.id = f[1];
                    u.account = f[2];
                    u.password = f[3];
                    u.name = f[4];
                    u.orgID = f[5];
                    u.mobile = f[6];
                    for (String kv : f[7].split(";")) {
                        int eq = kv.indexOf('=');
                        if (eq > 0) {
                            u.infos.put(kv.substring(0, eq), kv.substring(eq + 1));
                        }
                    }
                    c.users.add(u);
                    break;
                case "app":
                    App a = new App();
                    a.id = f[1];
                    a.name = f[2];
                    a.icon = f[3];
                    a.url = f[4];
                    a.code = f[5];
                    c.apps.add(a);
                    break;
                default:
                    throw new IOException("unknown record in " + file + ": " + line);
            }
        }
        return c;
    }

    public List<Org> orgs() {
        return Collections.unmodifiableList(orgs);
    }

    public List<User> users() {
        return Collections.unmodifiableList(users);
    }

    public List<App> apps() {
        return Collections.unmodifiableList(apps);
    }

    /** The login domain matches the SSID whatever its case. */
    public boolean isDomain(String domain) {
        return ssid.equalsIgnoreCase(domain);
    }

    public User userByAccount(String account) {
        for (User u : users) {
            if (u.account.equalsIgnoreCase(account)) {
                return u;
            }
        }
        return null;
    }

    public User userByID(String id) {
        for (User u : users) {
            if (u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    public User userByMobile(String mobile) {
        for (User u : users) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    public Org orgByID(String id) {
        for (Org o : orgs) {
            if (o.id.equals(id)) {
                return o;
            }
        }
        return null;
    }
}
