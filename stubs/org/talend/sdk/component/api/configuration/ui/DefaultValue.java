// Stand-in for the component kit's API.
package org.talend.sdk.component.api.configuration.ui;

public @interface DefaultValue {

    String value();
}
