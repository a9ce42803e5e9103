/*
 * Parses a raw response body into an instance of a fixed class with Gson. It logs the body first
 * and turns JSON syntax errors into ResponseHandlerException.
 */
package httpresponse;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quarebex.elbevex.httpcore.response.parsing.ResponseHandlerException;
import com.quarebex.elbevex.utils.AppLogger;
import com.quarebex.elbevex.utils.GsonUtil;

public final class JsonResponseParser<T> implements ResponseParser<T> {
   public final Class<T> responseType;

   public JsonResponseParser(Class<T> responseType) {
      this.responseType = responseType;
   }

   @Override
   public void reset() {
   }

   @Override
   public Object parseResponse(byte[] data) throws ResponseHandlerException {
      T rootElement = null;
      // With a null responseType nothing is parsed or logged and null is returned.
      if (this.responseType != null) {
         Gson gson = GsonUtil.INSTANCE.createGson();
         String dataString = new String(data);
         AppLogger.log(AppLogger.LogLevel.INFO, dataString, "HttpCore", null);

         try {
            rootElement = gson.fromJson(dataString, this.responseType);
         } catch (JsonSyntaxException e) {
            throw new ResponseHandlerException("Invalid JSON", e);
         }
      }

      return rootElement;
   }
}
