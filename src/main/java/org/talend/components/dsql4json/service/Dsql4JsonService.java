/*
 * Runs the configured query on a sample JSON file for the Test Run action and records the outcome
 * in the configuration's TestRun, which it also returns. When context variables are enabled, they
 * are substituted into the query text first. Any exception clears the result and stores its
 * message as the status.
 */
package org.talend.components.dsql4json.service;

import java.io.StringReader;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.fasterxml.jackson.databind.ObjectMapper;

import dsql.Dsql;

import org.talend.components.dsql4json.processor.Dsql4JsonConfig;
import org.talend.sdk.component.api.configuration.Option;
import org.talend.sdk.component.api.service.Service;
import org.talend.sdk.component.api.service.update.Update;

@Service
public class Dsql4JsonService {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * The greedy \w+ makes context.ix match ix, not i followed by x.
     */
    private static final Pattern CONTEXT_VARIABLE = Pattern.compile("context\\.(\\w+)");

    @Update("TEST_RUN")
    public Dsql4JsonConfig.TestRun testRun(@Option final Dsql4JsonConfig configuration) {
        final Dsql4JsonConfig.TestRun testRun = configuration.getTestRun();
        try {
            String query = configuration.getDsqlQuery();
            if (testRun.isEnabledContextVariables()) {
                final Properties variables = new Properties();
                variables.load(new StringReader(testRun.getContextVariables()));
                // A name with no property keeps its original text. quoteReplacement stops a $ or \
                // in a value from being read as a group reference. For example, context.i with i=3
                // becomes 3.
                query = CONTEXT_VARIABLE.matcher(query).replaceAll(
                        m -> Matcher.quoteReplacement(variables.getProperty(m.group(1), m.group())));
            }
            testRun.setResult(MAPPER.writeValueAsString(Dsql.execute(query, configuration.getJsonRootName(),
                    MAPPER.readTree(testRun.getSampleFile()), configuration.isEnabledJavaFunctionsCalls())));
            // Clears any error status left by an earlier failed run.
            testRun.setExecutionStatus(null);
        } catch (final Exception e) {
            testRun.setResult(null);
            testRun.setExecutionStatus(MAPPER.createObjectNode().put("error", e.getMessage()));
        }
        return testRun;
    }
}
