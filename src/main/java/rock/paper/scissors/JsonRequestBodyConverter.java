package rock.paper.scissors;

public final class JsonRequestBodyConverter implements Converter {
    public final JsonAdapter serializer;
    public static final MediaTypeCompanion mediaType;

    static {
        // Parsed once and shared by every body this converter builds.
        mediaType = BrandHandler.parse("application/json; charset=UTF-8");
    }

    @Override
    public final Object convert(Object obj) {
        // The whole object is serialized into memory first, so the body carries its complete
        // content.
        Buffer buffer = new Buffer();
        BufferSink sink = new BufferSink(buffer);
        this.serializer.toJson(sink, obj);
        Content content = buffer.readContent();
        Support.requireNonNull(content, "content");
        return new DelegateWrapper(mediaType, content);
    }


    public JsonRequestBodyConverter(JsonAdapter serializer) {
        this.serializer = serializer;
    }

}
