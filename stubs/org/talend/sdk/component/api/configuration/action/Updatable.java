// Stand-in for the component kit's API.
package org.talend.sdk.component.api.configuration.action;

public @interface Updatable {

    String value();

    String parameters();

    String after();
}
