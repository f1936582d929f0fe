// Stand-in for the component kit's API.
package org.talend.sdk.component.api.configuration.condition;

public @interface ActiveIf {

    String target();

    String value();
}
