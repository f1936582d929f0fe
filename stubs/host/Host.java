// Stand-in for the host that loads the component: binds the form from a JSON file, presses Test Run.
package host;

import java.io.File;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.talend.components.dsql4json.processor.Dsql4JsonConfig;
import org.talend.components.dsql4json.service.Dsql4JsonService;

public final class Host {

    public static void main(String[] args) throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        Dsql4JsonConfig configuration = mapper.readValue(new File(args[0]), Dsql4JsonConfig.class);
        System.out.println(mapper.writerWithDefaultPrettyPrinter()
                .writeValueAsString(new Dsql4JsonService().testRun(configuration)));
    }
}
