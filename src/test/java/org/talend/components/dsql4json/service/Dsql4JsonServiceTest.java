/*
 * Exercises the Test Run service against a temporary sample holding {"name":"ab","n":[1,2]} under
 * the root name in. The tests cover context-variable substitution, the method-call switch and the
 * error path, each reading the outcome from the TestRun that the service mutates in place.
 */
package org.talend.components.dsql4json.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.talend.components.dsql4json.processor.Dsql4JsonConfig;

public class Dsql4JsonServiceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Dsql4JsonService service = new Dsql4JsonService();

    private final Dsql4JsonConfig configuration = new Dsql4JsonConfig();

    private final Dsql4JsonConfig.TestRun testRun = new Dsql4JsonConfig.TestRun();

    @Before
    public void writeSampleFile() throws IOException {
        configuration.setJsonRootName("in");
        configuration.setTestRun(testRun);
        // The rule gives each test a fresh file, written before the test body runs.
        testRun.setSampleFile(Files.writeString(folder.newFile().toPath(), "{\"name\":\"ab\",\"n\":[1,2]}").toFile());
    }

    @Test
    public void runsTheQueryOnTheSampleWithContextVariables() {
        configuration.setDsqlQuery("[in.n[1] * context.i + context.ix, 'context.none']");
        testRun.setEnabledContextVariables(true);
        testRun.setContextVariables("i=3\nix=10");
        assertSame(testRun, service.testRun(configuration));
        // n[1] is 2, so the expression is 2 * 3 + 10 = 16. context.none has no property, so the
        // quoted string stays as written.
        assertEquals("[16,\"context.none\"]", testRun.getResult());
        assertNull(testRun.getExecutionStatus());
    }

    @Test
    public void refusesMethodCallsUnlessJavaFunctionsCallsAreEnabled() {
        configuration.setDsqlQuery("in.name.toUpperCase()");
        service.testRun(configuration);
        assertNull(testRun.getResult());
        // Java functions calls were not enabled, so the engine rejects the call and the message
        // says so.
        assertTrue(testRun.getExecutionStatus().contains("method call"));
        configuration.setEnabledJavaFunctionsCalls(true);
        // Rerunning on the same TestRun also checks that a success clears the earlier error.
        service.testRun(configuration);
        assertEquals("\"AB\"", testRun.getResult());
        assertNull(testRun.getExecutionStatus());
    }

    @Test
    public void reportsAMissingSampleFile() {
        configuration.setDsqlQuery("in");
        testRun.setSampleFile(new File("missing.json"));
        service.testRun(configuration);
        assertNull(testRun.getResult());
        // The message from reading the missing file begins with its path.
        assertTrue(testRun.getExecutionStatus().startsWith("{\"error\":\"missing.json"));
    }
}
