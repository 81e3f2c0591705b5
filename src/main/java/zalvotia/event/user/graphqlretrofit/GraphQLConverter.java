/*
 * Turns Retrofit request and response bodies into JSON for the GraphQL client. For a method that
 * carries GraphQuery and has a parameter of exactly type QueryContainerBuilder, the request
 * converter loads the named query text from the assets, sets it on the builder and sends the
 * container through Gson. Any other body is sent as plain Gson JSON. Query texts are cached by
 * name after the first read. find searches the asset folders depth first.
 */
package zalvotia.event.user.graphqlretrofit;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter of the GraphQL client. A method carrying {@link GraphQuery} sends its
 * {@link QueryContainerBuilder} as {@code {"query", "variables"}}, where the query is the text of
 * {@code assets/graphql/<name>.graphql} (looked up in the sub-folders too); other bodies are sent as JSON. Responses are read from JSON into the method's type.
 */
public class GraphQLConverter extends Converter.Factory {

    /**
     * Every request body this factory makes is sent as UTF-8 JSON.
     */
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    private static final String GRAPHQL_FOLDER = "graphql";
    private static final String GRAPHQL_EXTENSION = ".graphql";

    private final AssetManager assets;
    private final Gson gson;
    /**
     * Maps a query name to its text; the map is concurrent because calls may convert on different
     * threads, and two first loads of the same name store the same text.
     */
    private final Map<String, String> queries = new ConcurrentHashMap<>();

    protected GraphQLConverter(Context context, Gson gson) {
        // Uses the application context's assets so the converter does not keep an Activity; it
        // falls back to the given context when that is null.
        this.assets = context.getApplicationContext() != null
                ? context.getApplicationContext().getAssets() : context.getAssets();
        this.gson = gson;
    }

    public static GraphQLConverter create(Context context) {
        return new GraphQLConverter(context, new Gson());
    }

    /**
     * A converter is returned for every type, so Retrofit never asks response converter factories
     * added after this one.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return (Converter<ResponseBody, Object>) body -> {
            try {
                // The finally block closes the body whether parsing succeeds or throws.
                return adapter.fromJson(body.charStream());
            } finally {
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Takes the first GraphQuery among the method's annotations.
        GraphQuery graphQuery = null;
        for (Annotation annotation : methodAnnotations) {
            if (annotation instanceof GraphQuery) {
                graphQuery = (GraphQuery) annotation;
                break;
            }
        }
        // Compares the class exactly, so a subclass or any other parameter type takes the plain
        // JSON path without a query.
        if (graphQuery != null && type == QueryContainerBuilder.class) {
            final String name = graphQuery.value();
            // The query is loaded when each request is converted, so a missing document shows up
            // as an IOException from that call.
            return (Converter<QueryContainerBuilder, RequestBody>) builder -> {
                // setQuery changes the caller's builder, so a reused builder gets its query
                // overwritten.
                QueryContainerBuilder.QueryContainer container = builder
                        .setQuery(queryText(name))
                        .build();
                return RequestBody.create(gson.toJson(container), MEDIA_TYPE);
            };
        }
        // Fallback for bodies without GraphQuery: the value is written as JSON with Gson.
        return (Converter<Object, RequestBody>) value -> RequestBody.create(gson.toJson(value), MEDIA_TYPE);
    }

    /**
     * The text of the GraphQL document {@code name}.
     */
    String queryText(String name) throws IOException {
        // A cached text is returned without touching the assets.
        String cached = queries.get(name);
        if (cached != null) {
            return cached;
        }
        // For name "getEvents" this looks for "getEvents.graphql" directly in "graphql", then in
        // its sub-folders, for example returning "graphql/event/getEvents.graphql".
        String path = find(GRAPHQL_FOLDER, name + GRAPHQL_EXTENSION);
        if (path == null) {
            throw new IOException("No GraphQL document " + name + GRAPHQL_EXTENSION + " in assets/" + GRAPHQL_FOLDER);
        }
        String text;
        try (InputStream input = assets.open(path)) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // Reads in 4 KB chunks and decodes once at the end, so a multi-byte UTF-8 character
            // split across chunks still decodes correctly.
            byte[] buffer = new byte[4096];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            text = new String(output.toByteArray(), StandardCharsets.UTF_8);
        }
        // Only successful reads are cached, so a missing document is searched for again on every
        // request.
        queries.put(name, text);
        return text;
    }

    /**
     * Returns a match placed directly in the folder before any match in its sub-folders; among
     * sub-folders, the first in listing order that has a match wins.
     */
    private String find(String folder, String fileName) throws IOException {
        String[] entries = assets.list(folder);
        // A null listing counts as not found.
        if (entries == null) {
            return null;
        }
        for (String entry : entries) {
            if (entry.equals(fileName)) {
                return folder + "/" + entry;
            }
        }
        for (String entry : entries) {
            // Entries without a dot are treated as folders. Listing a file yields no entries, so
            // it finds nothing, and a folder whose name contains a dot is never searched.
            if (!entry.contains(".")) {
                String found = find(folder + "/" + entry, fileName);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
