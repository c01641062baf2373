/*
 * Checks the JSON that Gson writes for a device report and for the login and register requests,
 * and reads a login response back. Expected strings use single quotes, which json() turns into
 * double quotes, so field names and field order are compared exactly.
 */
package com.peltario.deviceinfo.model;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import com.google.gson.Gson;
import org.junit.Test;

public class ReportJsonTest {
    static final Gson GSON = new Gson();

    /**
     * Replaces every single quote with a double quote, so expected JSON needs no escaping; an
     * apostrophe inside a value would be changed too.
     */
    static String json(String s) {
        return s.replace('\'', '"');
    }

    @Test
    public void deviceReportJson() {
        DeviceReport r = new DeviceReport("d", "1.0", 5, true);
        r.setOrgId(7);
        r.setLicKey("k");
        // Sections a and c share the title A, and the expected details keep only c's z. Section
        // b's second y replaces its first. So a later section with the same title, or a repeated
        // key, overwrites the earlier entry.
        r.addSections(asList(new InfoSection("a", "A", 0).add("x", "1"),
                new InfoSection("b", "B", 0).add("y", "1").add("y", "2"),
                new InfoSection("c", "A", 0).add("z", "3")));
        // setLicKey's value is written under keyNo, and orgId sits between captured_at and is_tv.
        assertEquals(json("{'device_id':'d','app_version':'1.0','captured_at':5,'orgId':7,'keyNo':'k',"
                + "'is_tv':true,'details':{'A':{'z':'3'},'B':{'y':'2'}}}"), GSON.toJson(r));
    }

    @Test
    public void loginAndRegisterJson() {
        // Only email, uniqueCode and machineName come from the constructor; isLogin 1, the empty
        // dlrCode and passCode, and productType are filled by the request itself.
        assertEquals(json("{'email':'e','uniqueCode':'u','machineName':'m','isLogin':1,'dlrCode':'','passCode':'',"
                + "'productType':'SSD-M'}"), GSON.toJson(new LoginRequest("e", "u", "m")));
        assertEquals(json("{'type':1,'dlrCode':'d','custName':'c','orgName':'o','email':'e','mobile':'p','machineName':'m',"
                + "'city':'ci','district':'di','state':'st','uniqueCode':'u','productType':'SSD-M'}"),
                GSON.toJson(new RegisterRequest("d", "c", "o", "e", "p", "ci", "di", "st", "m", "u")));
        LoginResponse res = GSON.fromJson(json("{'status':true,'message':'ok','licKey':'k','orgId':9}"), LoginResponse.class);
        assertTrue(res.isStatus());
        assertEquals("ok k 9", res.getMessage() + " " + res.getLicKey() + " " + res.getOrgId());
    }
}
