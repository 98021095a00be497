/*
 * Declares the hook the injection component uses to fill a DocumentsFragment's dependencies.
 */
package com.evvitia.documents.documentList;

public interface DocumentsFragment_GeneratedInjector {
  void injectDocumentsFragment(DocumentsFragment documentsFragment);
}
