package roo.ai.chat;

public final class R {
    private R() {}

    public static final class color {
        public static int colorAccentChat = 2131099722;
        public static int colorPrimaryChat = 2131099725;
        public static int colorPrimaryDarkChat = 2131099727;

        private color() {}
    }

    public static final class drawable {
        public static int chat_ic_arrow_back = 2131230872;
        public static int chat_ic_attachment = 2131230873;
        public static int chat_ic_remove_attach = 2131230874;
        public static int chat_ic_send = 2131230875;
        public static int chat_message_view_left = 2131230876;
        public static int chat_message_view_right = 2131230877;
        public static int mention_ic_location = 2131231472;
        public static int mention_ic_role = 2131231473;
        public static int mention_ic_team = 2131231474;
        public static int mention_ic_vendor = 2131231475;

        private drawable() {}
    }

    public static final class font {
        public static int montserrat_medium = 2131296270;
        public static int montserrat_regular = 2131296272;
        public static int montserrat_semi_bold = 2131296273;

        private font() {}
    }

    public static final class id {
        public static int attachButton = 2131361989;
        public static int attachedFileGroup = 2131361991;
        public static int attachedImageView = 2131361992;
        public static int authorTextView = 2131361998;
        public static int capturePhotoButton = 2131362126;
        public static int capturePhotoButtonDivider = 2131362127;
        public static int captureVideoButton = 2131362128;
        public static int captureVideoButtonDivider = 2131362129;
        public static int chatRecyclerView = 2131362176;
        public static int containerLayout = 2131362256;
        public static int dateTextView = 2131362322;
        public static int fileImageView = 2131362530;
        public static int fileNameTextView = 2131362531;
        public static int inputContainer = 2131362728;
        public static int inputLayout = 2131362730;
        public static int messageEditText = 2131362908;
        public static int messageTextView = 2131362909;
        public static int progress_bar = 2131363216;
        public static int selectFromGalleryButton = 2131363376;
        public static int selectFromGalleryButtonDivider = 2131363377;
        public static int sendButton = 2131363384;
        public static int suggestion_icon = 2131363494;
        public static int suggestion_name = 2131363495;
        public static int suggestionsRecyclerView = 2131363496;
        public static int textInputLayout = 2131363553;
        public static int toolbar = 2131363655;
        public static int workflowTextView = 2131363815;

        private id() {}
    }

    public static final class layout {
        public static int fragment_attachments_picker = 2131558511;
        public static int fragment_chat = 2131558512;
        public static int item_chat_message_left = 2131558590;
        public static int item_chat_message_right = 2131558591;
        public static int item_message_image = 2131558614;
        public static int item_suggestion_view = 2131558622;

        private layout() {}
    }

    public static final class string {
        public static int attach_picker_take_a_video = 2132017247;
        public static int dialog_photo_capture_methods_select_in_gallery = 2132017421;
        public static int dialog_photo_capture_methods_take_picture = 2132017422;
        public static int input_hint_workflow_comments = 2132017605;
        public static int other_comments = 2132017986;
        public static int workflow_comments = 2132018324;
        public static int workflow_type_comments = 2132018327;

        private string() {}
    }

    public static final class style {
        public static int Chat_ShapeableImageView_ShapeAppearance_Circle = 2132082992;
        public static int Chat_TextAppearance_Toolbar = 2132082993;
        public static int Chat_Toolbar = 2132082994;

        private style() {}
    }
}
