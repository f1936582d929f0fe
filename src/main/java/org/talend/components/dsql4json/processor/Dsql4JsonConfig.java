/*
 * Defines the configuration for a processor that runs a DSQL query against JSON, declared with
 * Talend component SDK annotations that build its settings form. Each @Option field becomes a
 * widget, @GridLayout places the widgets on a main tab and an "Advanced" tab, and @ActiveIf
 * conditions show a field only while other fields hold given values. The nested TestRun groups the
 * settings for a run over a sample file, and its result and status are read-only outputs.
 */
package org.talend.components.dsql4json.processor;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import lombok.Data;

import org.talend.sdk.component.api.configuration.Option;
import org.talend.sdk.component.api.configuration.action.BuiltInSuggestable;
import org.talend.sdk.component.api.configuration.action.Updatable;
import org.talend.sdk.component.api.configuration.condition.ActiveIf;
import org.talend.sdk.component.api.configuration.condition.ActiveIfs;
import org.talend.sdk.component.api.configuration.constraint.Required;
import org.talend.sdk.component.api.configuration.ui.DefaultValue;
import org.talend.sdk.component.api.configuration.ui.layout.GridLayout;
import org.talend.sdk.component.api.configuration.ui.widget.Code;
import org.talend.sdk.component.api.configuration.ui.widget.Path;
import org.talend.sdk.component.api.configuration.ui.widget.ReadOnly;
import org.talend.sdk.component.api.configuration.ui.widget.Structure;
import org.talend.sdk.component.api.configuration.ui.widget.TextArea;
import org.talend.sdk.component.api.meta.Documentation;

@Data
@GridLayout({
        // Row strings must match field names exactly, or the widget is not placed on the tab.
        @GridLayout.Row({ "schema" }),
        @GridLayout.Row({ "dsqlQuery" }),
        @GridLayout.Row({ "enableTestRun" }),
        @GridLayout.Row({ "testRun" }),
})
@GridLayout(names = "Advanced", value = {
        @GridLayout.Row({ "jsonRootName" }),
        @GridLayout.Row({ "inputColumnName" }),
        @GridLayout.Row({ "setOutputColumn" }),
        @GridLayout.Row({ "outputColumnMode" }),
        @GridLayout.Row({ "outputColumnName" }),
        @GridLayout.Row({ "emitMultiRows" }),
        @GridLayout.Row({ "enabledJavaFunctionsCalls" })
})
@Documentation("DSQL processor configuration.")
public class Dsql4JsonConfig implements Serializable {

    // A fixed id keeps serialized instances readable across recompiles while the field set stays
    // compatible.
    private static final long serialVersionUID = -645754974472108638L;

    // Structure type OUT marks this as the output schema, given as a list of column names.
    @Option
    @Structure(type = Structure.Type.OUT)
    @Documentation("Schema.")
    private List<String> schema;

    @Option
    @Code("dsql")
    @Documentation("The DSQL query to execute.")
    @Required
    private String dsqlQuery;

    @Option
    @Documentation("Enable emit multiple rows.")
    boolean emitMultiRows = false;

    // The TEST_RUN action receives the parent configuration (".."), and its return value replaces
    // this object. The button sits after contextVariables and is shown only while enableTestRun is
    // true.
    @Option
    @Documentation("The test run configuration.")
    @Updatable(value = "TEST_RUN", parameters = "..", after = "contextVariables")
    @ActiveIf(target = "enableTestRun", value = "true")
    private TestRun testRun;

    @Option
    @Documentation("Enable Test Run.")
    private boolean enableTestRun;

    // The default "in" fills only the form, so an instance built in plain Java starts with null
    // here.
    @Option
    @Documentation("The JSON root name.")
    @DefaultValue("in")
    @Required
    private String jsonRootName;

    @Option
    @Documentation("Enable Java functions calls.")
    private boolean enabledJavaFunctionsCalls;

    // The form suggests entry names from the incoming schema.
    @Option
    @BuiltInSuggestable(BuiltInSuggestable.Name.INCOMING_SCHEMA_ENTRY_NAMES)
    @Documentation("The name of column in input schema containing the JSON content.")
    private String inputColumnName;

    @Option
    @Documentation("Enable to specify output column(s) for the json result.")
    private boolean setOutputColumn = false;

    // ActiveIf compares the string "true", and other conditions compare this enum by its constant
    // name.
    @Option
    @ActiveIf(target = "setOutputColumn", value = "true")
    @Documentation("Select the  mode to emit the JSON result. 'Single column' mode will emit the JSON result into one column."
            + "'Multiple columns' mode will mapping the output result to schema columns.")
    private OutputColumnMode outputColumnMode = OutputColumnMode.SINGLE_COLUMN;

    // Both conditions must hold. For example, setOutputColumn true with MULTIPLE_COLUMNS hides
    // this field.
    @Option
    @BuiltInSuggestable(BuiltInSuggestable.Name.CURRENT_SCHEMA_ENTRY_NAMES)
    @Documentation("The name of output column for JSON result.")
    @ActiveIfs(operator = ActiveIfs.Operator.AND, value = {
            @ActiveIf(target = "setOutputColumn", value = "true"),
            @ActiveIf(target = "outputColumnMode", value = "SINGLE_COLUMN")
    })
    private String outputColumnName;

    // The constant names are matched as strings by the outputColumnName condition, so renaming one
    // silently breaks that condition.
    public enum OutputColumnMode {
        SINGLE_COLUMN, MULTIPLE_COLUMNS
    }

    @Data
    @GridLayout({
            @GridLayout.Row({ "sampleFile" }),
            @GridLayout.Row({ "enabledContextVariables" }),
            @GridLayout.Row({ "contextVariables" }),
            @GridLayout.Row({ "result" }),
            @GridLayout.Row({ "executionStatus" }),
    })
    public static class TestRun implements Serializable {

        private static final long serialVersionUID = 7804065516659514180L;

        @Option
        @Documentation("The file to use as input.")
        @Path(Path.Type.FILE)
        private File sampleFile;

        @Option
        @Documentation("Set test run context variables.")
        private boolean enabledContextVariables;

        // Shown only while enabledContextVariables is true.
        @Option
        @Documentation("The context variables for test run.")
        @TextArea
        @ActiveIf(target = "enabledContextVariables", value = "true")
        private String contextVariables;

        // Marked ReadOnly, so the user cannot edit it in the form.
        @Option
        @ReadOnly
        @Documentation("The result of the test run.")
        @Code("json")
        private String result;

        @Option
        @ReadOnly
        @Documentation("The test run execution status.")
        @Code("json")
        private String executionStatus;

        // Stores the string form of any status object, or null.
        public void setExecutionStatus(Object errors) {
            // A null argument leaves the field null rather than the text "null". Because this
            // one-argument method exists, Lombok generates no String setter of the same name.
            this.executionStatus = errors == null ? null : errors.toString();
        }
    }
}
