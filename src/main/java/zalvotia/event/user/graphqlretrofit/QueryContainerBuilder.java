package zalvotia.event.user.graphqlretrofit;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The variables of a GraphQL request; {@link GraphQLConverter} adds the query text named by the method's
 * {@link GraphQuery} and sends both as {@code {"query": ..., "variables": {...}}}.
 */
public class QueryContainerBuilder {

    private final QueryContainer queryContainer = new QueryContainer();

    public QueryContainerBuilder putVariable(String key, Object value) {
        queryContainer.variables.put(key, value);
        return this;
    }

    public QueryContainerBuilder putVariables(Map<String, Object> values) {
        queryContainer.variables.putAll(values);
        return this;
    }

    public boolean containsVariable(String key) {
        return queryContainer.variables.containsKey(key);
    }

    public QueryContainerBuilder setQuery(String query) {
        queryContainer.query = query;
        return this;
    }

    public QueryContainer build() {
        return queryContainer;
    }

    /**
     * The body of a GraphQL request.
     */
    public static class QueryContainer {
        @SerializedName("query")
        String query;

        @SerializedName("variables")
        final Map<String, Object> variables = new LinkedHashMap<>();

        public String getQuery() {
            return query;
        }

        public Map<String, Object> getVariables() {
            return variables;
        }
    }
}
