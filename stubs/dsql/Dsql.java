// Stand-in for the DSQL engine: runs the query as a JEXL script whose one parameter, rootName, is the document.
package dsql;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.apache.commons.jexl3.JexlBuilder;
import org.apache.commons.jexl3.JexlFeatures;

public final class Dsql {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    public static JsonNode execute(String query, String rootName, JsonNode document, boolean javaCalls) {
        JexlFeatures features = new JexlFeatures().methodCall(javaCalls).newInstance(javaCalls);
        Object value = new JexlBuilder().features(features).create().createScript(query, rootName)
                .execute(null, MAPPER.convertValue(document, Object.class));
        return MAPPER.valueToTree(value);
    }
}
