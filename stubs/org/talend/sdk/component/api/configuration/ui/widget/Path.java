// Stand-in for the component kit's API.
package org.talend.sdk.component.api.configuration.ui.widget;

public @interface Path {

    Type value();

    enum Type {
        FILE
    }
}
