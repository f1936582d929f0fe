// Stand-in for the component kit's API.
package org.talend.sdk.component.api.meta;

public @interface Documentation {

    String value();
}
