// Stand-in for the component kit's API.
package org.talend.sdk.component.api.configuration.ui.widget;

public @interface Structure {

    Type type();

    enum Type {
        OUT
    }
}
