// Stand-in for the component kit's API.
package org.talend.sdk.component.api.configuration.action;

public @interface BuiltInSuggestable {

    Name value();

    enum Name {
        INCOMING_SCHEMA_ENTRY_NAMES, CURRENT_SCHEMA_ENTRY_NAMES
    }
}
