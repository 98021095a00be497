/*
 * Feeds chat messages to Jetpack Paging with 1-based page numbers as keys, sending each number to
 * the repository as the "page" query entry.
 */
package roo.ai.chat.api.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import roo.ai.chat.api.ChatRepository
import roo.ai.chat.dto.Message

class ChatMessagesPagingSource(private val repository: ChatRepository) : PagingSource<Int, Message>() {

    override fun getRefreshKey(state: PagingState<Int, Message>): Int? {
        // Derive the key of the page closest to the anchor from its neighbouring keys
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // For example, a closest page with prevKey 2 gives 3; a first page has a null prevKey,
            // so its nextKey of 2 gives 1.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Message> {
        return try {
            val page = params.key ?: 1
            val filter = hashMapOf("page" to page.toString())
            val response = repository.getMessages(filter).getOrThrow()

            val data = response?.data
            val meta = response?.meta

            // Paging stops when metadata is missing, the page is empty or it is the last page,
            // e.g. page 3 with totalPages 3.
            val endOfPaginationReached = meta == null || data?.isEmpty() == true || meta.pagination?.totalPages == page


            LoadResult.Page(
                data = response?.data ?: emptyList(),
                prevKey = if(page == 1) null else page - 1,
                nextKey = if (endOfPaginationReached) null else page + 1
            )
        } catch (exception: Exception) {
            // A failed repository Result is rethrown by getOrThrow and ends up here.
            LoadResult.Error(exception)
        }
    }
}
