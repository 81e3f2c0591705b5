// Part of the backend stand-in (see Backend): the GraphQL endpoint api-movie.zalvotia.vn/v1/graphql/query,
// executed by graphql-java over the schema in stubs/backend/schema/*.graphqls; each root field is answered by a
// fetcher that an area of the stand-in registers, and the other fields are read from the maps it returns.
package zalvotia.backend;

import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.GraphqlErrorBuilder;
import graphql.execution.DataFetcherExceptionHandler;
import graphql.execution.DataFetcherExceptionHandlerResult;
import graphql.language.ObjectTypeDefinition;
import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLSchema;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.TypeDefinitionRegistry;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

final class Graph {
    private final Backend backend;
    @SuppressWarnings("rawtypes")
    private final Map<String, DataFetcher> queries = new LinkedHashMap<>();
    @SuppressWarnings("rawtypes")
    private final Map<String, DataFetcher> mutations = new LinkedHashMap<>();
    private GraphQL graphQL;

    Graph(Backend backend) {
        this.backend = backend;
    }

    void query(String field, DataFetcher<?> fetcher) {
        queries.put(field, fetcher);
    }

    void mutation(String field, DataFetcher<?> fetcher) {
        mutations.put(field, fetcher);
    }

    /** The call being answered. */
    static Backend.Call call(DataFetchingEnvironment env) {
        return env.getGraphQlContext().get("call");
    }

    Backend.Reply execute(Backend.Call call) {
        Map<String, Object> body = call.json();
        @SuppressWarnings("unchecked")
        Map<String, Object> variables = (Map<String, Object>) body.getOrDefault("variables", new LinkedHashMap<>());
        ExecutionResult result = graphQL().execute(ExecutionInput.newExecutionInput()
                .query((String) body.get("query"))
                .variables(variables == null ? new LinkedHashMap<>() : variables)
                .graphQLContext(Map.of("call", call))
                .build());
        return Backend.Reply.ok(result.toSpecification());
    }

    GraphQL graphQL() {
        if (graphQL == null) {
            TypeDefinitionRegistry types = new TypeDefinitionRegistry();
            File[] files = new File(Backend.HOME, "schema").listFiles((dir, name) -> name.endsWith(".graphqls"));
            Arrays.sort(files);
            SchemaParser parser = new SchemaParser();
            for (File file : files) {
                types.merge(parser.parse(file));
            }
            if (types.getType("Mutation").isEmpty() && types.objectTypeExtensions().containsKey("Mutation")) {
                types.add(ObjectTypeDefinition.newObjectTypeDefinition().name("Mutation").build());
            }
            RuntimeWiring wiring = RuntimeWiring.newRuntimeWiring()
                    .type("Query", t -> t.dataFetchers(queries))
                    .type("Mutation", t -> t.dataFetchers(mutations))
                    .build();
            GraphQLSchema schema = new SchemaGenerator().makeExecutableSchema(types, wiring);
            graphQL = GraphQL.newGraphQL(schema).defaultDataFetcherExceptionHandler(new Failures()).build();
        }
        return graphQL;
    }

    /** A Failure thrown by a fetcher becomes an error with its code and status in the extensions. */
    private static final class Failures implements DataFetcherExceptionHandler {
        @Override
        public CompletableFuture<DataFetcherExceptionHandlerResult> handleException(
                graphql.execution.DataFetcherExceptionHandlerParameters params) {
            Throwable e = params.getException();
            GraphqlErrorBuilder<?> error = GraphqlErrorBuilder.newError()
                    .path(params.getPath())
                    .message(e.getMessage() == null ? e.toString() : e.getMessage());
            if (e instanceof Backend.Failure) {
                Backend.Failure failure = (Backend.Failure) e;
                error.extensions(Backend.map("code", failure.code, "status_code", failure.status));
            }
            return CompletableFuture.completedFuture(DataFetcherExceptionHandlerResult.newResult().error(error.build()).build());
        }
    }
}
