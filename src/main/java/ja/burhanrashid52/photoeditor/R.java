package ja.burhanrashid52.photoeditor;

public final class R {
    private R() {}

    public static final class attr {
        public static int photo_src = 2130969812;

        private attr() {}
    }

    public static final class drawable {
        public static int ic_remove = 2131231374;
        public static int rounded_border_tv = 2131231568;

        private drawable() {}
    }

    public static final class id {
        public static int frmBorder = 2131362581;
        public static int imgPhotoEditorClose = 2131362715;
        public static int imgPhotoEditorImage = 2131362716;
        public static int tvPhotoEditorText = 2131363693;

        private id() {}
    }

    public static final class layout {
        public static int view_photo_editor_image = 2131558805;
        public static int view_photo_editor_text = 2131558806;

        private layout() {}
    }

    public static final class styleable {
        public static int[] PhotoEditorView = { 2130969812 };
        public static int PhotoEditorView_photo_src = 0;

        private styleable() {}
    }
}
