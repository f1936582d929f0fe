// Stand-in for the component kit's API.
package org.talend.sdk.component.api.service.update;

public @interface Update {

    String value();
}
