// Stand-in for the OkHttpFinal library's RequestParams (cn.finalteam.okhttpfinal): form fields and files of one request.
package cn.finalteam.okhttpfinal;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Form fields in the order they were added; File values make the request multipart.
 */
public class RequestParams {
    final List<String[]> fields = new ArrayList<>();
    final List<Object[]> files = new ArrayList<>();

    public void addFormDataPart(String key, String value) {
        fields.add(new String[]{key, value == null ? "" : value});
    }

    public void addFormDataPart(String key, int value) {
        addFormDataPart(key, String.valueOf(value));
    }

    public void addFormDataPart(String key, float value) {
        addFormDataPart(key, String.valueOf(value));
    }

    public void addFormDataPart(String key, File file) {
        files.add(new Object[]{key, file});
    }

    /**
     * "k=v&k2=v2" of the text fields, then the files as "k=path".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (String[] field : fields) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(field[0]).append('=').append(field[1]);
        }
        for (Object[] file : files) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(file[0]).append('=').append(((File) file[1]).getAbsolutePath());
        }
        return sb.toString();
    }
}
