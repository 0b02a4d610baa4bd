// Plain stand-in for the ads SDK.
package unnamed;

public class JsonFactory implements Provider<org.json.JSONObject> {
    public JsonFactory(Provider<?> a) {}
    public org.json.JSONObject get() { return new org.json.JSONObject(); }
}
