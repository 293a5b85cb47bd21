// Stand-in for the obfuscated Gson builder: hands on to com.google.gson.GsonBuilder.
package f.q.c;

import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class e_2 {
    private final GsonBuilder builder = new GsonBuilder();

    public void b(Type type, Object typeAdapter) {
        builder.registerTypeAdapter(type, typeAdapter);
    }

    public Gson a() {
        return new Gson(builder.create());
    }

    public static class Gson {
        private final com.google.gson.Gson gson;

        Gson(com.google.gson.Gson gson) {
            this.gson = gson;
        }

        public Object d(String json, Type type) {
            return gson.fromJson(json, type);
        }
    }
}
