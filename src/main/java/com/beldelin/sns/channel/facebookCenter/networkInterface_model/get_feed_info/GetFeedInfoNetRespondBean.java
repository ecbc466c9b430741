/*
 * Mirrors the feed info response as nested read-only holders. The top-level data object is exposed
 * as getPostInfo and contains a post with a caption and a photo with the details a feed share
 * uses.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_feed_info;

import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.BaseNetRespondBean;

/** Feed推广信息: data 中的 post 和 photo */
public final class GetFeedInfoNetRespondBean extends BaseNetRespondBean {

	private PostInfo data;

	public PostInfo getPostInfo() {
		return data;
	}

	public static final class PostInfo {
		private Post post;
		private Photo photo;

		public Post getPost() {
			return post;
		}

		public Photo getPhoto() {
			return photo;
		}

		public static final class Post {
			private String caption;

			public String getCaption() {
				return caption;
			}
		}

		/**
		 * Its url, link, name, caption and description line up with the picture, link, name,
		 * caption and description parameters that FbSdkUtils.publishFeedDialog takes.
		 */
		public static final class Photo {
			private String url;
			private String link;
			private String name;
			private String caption;
			private String description;

			public String getUrl() {
				return url;
			}

			public String getLink() {
				return link;
			}

			public String getName() {
				return name;
			}

			public String getCaption() {
				return caption;
			}

			public String getDescription() {
				return description;
			}
		}
	}
}
